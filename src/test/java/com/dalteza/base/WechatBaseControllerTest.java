/*
 * Runs the WeChat base controller in the full Spring context with the outgoing HTTP client mocked.
 * It checks token fetching and caching, the separate settings for the public account and the mini
 * program, error handling, and template-driven pushes. The cache and the push manager are Spring
 * spies, so their real behaviour runs while calls to them can still be verified. The controller is
 * an anonymous subclass created with new, so it reaches these beans only through the static
 * lookup. The cache also lives on between tests, which is why each token test first expires or
 * removes its entry.
 */
package com.dalteza.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.walker.infrastructure.arguments.Variable;
import com.walker.push.Notification;
import com.walker.push.PushManager;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.http.MediaType;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

/**
 * These properties feed the token URLs below. wechat_* is used for the public account and
 * routine_* for the mini program.
 */
@SpringBootTest(properties = { "wechat_appid=wx-app", "wechat_appsecret=wx-secret",
		"routine_appid=mini-app", "routine_appsecret=mini-secret" })
class WechatBaseControllerTest {

	// Each expected request is this prefix followed by the app id and the secret as query
	// parameters.
	private static final String TOKEN_URL = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=";
	private static final List<Variable> VARIABLES = List.of(new Variable("amount", "10"));

	@Autowired
	private RestTemplate restTemplate;

	@Autowired
	private ConfigurableEnvironment environment;

	@MockitoSpyBean
	private WechatCacheProvider wechatCache;

	@MockitoSpyBean
	private PushManager pushManager;

	// The anonymous subclass is not a Spring bean, so every dependency it uses comes through the
	// static bean lookup.
	private final WechatBaseController controller = new WechatBaseController() {};

	private MockRestServiceServer server;

	@BeforeEach
	void bindServer() {
		// A fresh mock server for each test takes over the shared RestTemplate. Any request
		// without a queued expectation then fails instead of leaving the process.
		server = MockRestServiceServer.bindTo(restTemplate).build();
	}

	private void answer(String appIdAndSecret, String json) {
		server.expect(requestTo(TOKEN_URL + appIdAndSecret)).andRespond(withSuccess(json, MediaType.APPLICATION_JSON));
	}

	@Test
	void publicTokenIsFetchedOnceThenServedFromCache() {
		// 0 秒即过期，之前测试留下的 token 不再有效
		wechatCache.putPublicAccessToken("old", 0);
		answer("wx-app&secret=wx-secret", "{\"access_token\":\"T1\",\"expires_in\":7200}");

		assertEquals("T1", controller.acquirePublicAccessToken());
		// Only one token request is queued, so this second call must be served from the cache. An
		// extra request would fail, and server.verify() fails if the queued request is never made.
		assertEquals("T1", controller.acquirePublicAccessToken());
		server.verify();
		// An expires_in of 7200 is stored as 5400 seconds, so the token leaves the cache before
		// that lifetime ends.
		verify(wechatCache).putPublicAccessToken("T1", 5400L);
	}

	@Test
	void miniTokenUsesRoutineSettingsAndErrcodeThrows() {
		// Removing the mini token, rather than relying on what an earlier test left, makes the
		// first call go to the network.
		wechatCache.removeMiniAccessToken();
		// The two answers are used in order. Because the error body must leave nothing cached, the
		// retry has to fetch again and consume the second answer.
		answer("mini-app&secret=mini-secret", "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}");
		answer("mini-app&secret=mini-secret", "{\"access_token\":\"M1\",\"expires_in\":7200}");

		RuntimeException error = assertThrows(RuntimeException.class, controller::acquireMiniAccessToken);
		// The thrown message must contain WeChat's errcode.
		assertTrue(error.getMessage().contains("40013"));
		assertEquals("M1", controller.acquireMiniAccessToken());
		server.verify();
	}

	@Test
	void missingAppIdThrows() {
		// Putting this property source first overrides wechat_appid with an empty value for this
		// test only. The finally block removes it so that later tests see the real setting again.
		environment.getPropertySources().addFirst(new MapPropertySource("unset", Map.of("wechat_appid", "")));
		try {
			assertThrows(PlatformRuntimeException.class, controller::acquirePublicAccessToken);
		} finally {
			environment.getPropertySources().remove("unset");
		}
	}

	@Test
	void templateWithWechatAndSmsPushesBoth() {
		// A live token is cached for 60 seconds, so the WeChat push needs no HTTP call. No request
		// is queued, so a fetch would fail.
		wechatCache.putPublicAccessToken("T2", 60);
		controller.pushNotificationWithTemplate("order_paid", VARIABLES, 1);

		ArgumentCaptor<Notification> sent = ArgumentCaptor.forClass(Notification.class);
		// Exactly two pushes are expected, each with a null second argument. They are captured in
		// call order for the list comparison below.
		verify(pushManager, times(2)).push(sent.capture(), isNull());
		Map<String, String> variables = Map.of("amount", "10");
		// The expected values follow NotificationUtils: the WeChat notice has no title and carries
		// the cached token, while the SMS notice has the title and no token. They also show that
		// template order_paid is enabled for both channels and that user 1 has both an open id and
		// a phone number.
		assertEquals(List.of(new Notification("wechat", "openid-1", "wx-tpl-1", null, variables, "T2"),
				new Notification("sms", "13800000000", "sms-tpl-1", "短信通知", variables, null)), sent.getAllValues());
	}

	@Test
	void emptyOrUnknownMarkPushesNothing() {
		// An empty mark is rejected with IllegalArgumentException, while an unknown mark returns
		// quietly. Neither case reaches the push manager.
		assertThrows(IllegalArgumentException.class, () -> controller.pushNotificationWithTemplate("", VARIABLES, 1));
		controller.pushNotificationWithTemplate("unknown", VARIABLES, 1);
		verifyNoInteractions(pushManager);
	}
}
