/*
 * Drives the remote HTTP-call endpoint through MockMvc in the real Spring context. It checks that
 * the parameters in the request body reach the configured remote URL and that the remote answer,
 * or an error, comes back in a JSON envelope with code, data and message fields.
 */
package com.dalteza.base.api;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.client.RestTemplate;

/**
 * Registers the interface id echo, whose URL ApiEngine reads from http-api.echo.
 */
@SpringBootTest(properties = "http-api.echo=http://localhost:9000/echo")
@AutoConfigureMockMvc
class HttpEngineApiTest {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private RestTemplate restTemplate;

	private ResultActions invoke(String body) throws Exception {
		return mockMvc.perform(post("/remote/http/invoke").contentType(MediaType.APPLICATION_JSON).content(body));
	}

	@Test
	void configuredApiGetsTheParamsAndItsAnswerComesBack() throws Exception {
		MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
		// The strict JSON match (true) requires the outgoing body to be exactly the name
		// parameter, so appId and apiInfoId must not be forwarded to the remote side.
		server.expect(requestTo("http://localhost:9000/echo")).andExpect(method(HttpMethod.POST))
				.andExpect(content().json("{\"name\":\"tom\"}", true))
				.andRespond(withSuccess("{\"greeting\":\"hi tom\"}", MediaType.APPLICATION_JSON));

		// A code of 200 marks success, and the remote JSON appears unchanged under data.
		invoke("{\"appId\":\"app1\",\"apiInfoId\":\"echo\",\"name\":\"tom\"}")
				.andExpect(jsonPath("$.code").value(200))
				.andExpect(jsonPath("$.data.greeting").value("hi tom"));
		server.verify();
	}

	@Test
	void missingOrUnknownApiGivesError() throws Exception {
		// A missing apiInfoId and an unknown one both end with code 500. For the unknown id, the
		// message is ApiEngine's text with the id appended.
		invoke("{\"appId\":\"app1\"}").andExpect(jsonPath("$.code").value(500));
		invoke("{\"appId\":\"app1\",\"apiInfoId\":\"nope\"}")
				.andExpect(jsonPath("$.code").value(500))
				.andExpect(jsonPath("$.message").value("接口不存在：nope"));
	}
}
