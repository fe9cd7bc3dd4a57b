/*
 * Contract for caching login records. The tests show that entries are keyed by the record's
 * user_name, which is the loginId taken by get and remove.
 */
package com.dalteza.base;

import com.dalteza.model.po.S_user_login;

/**
 * 用户登录缓存，按用户名存取
 *
 */
public interface UserLoginCache {

	S_user_login getUserLogin(String loginId);

	void updateUserLogin(S_user_login user_login);

	void removeUserLogin(String loginId);

	void putUserLogin(S_user_login user_login);
}
