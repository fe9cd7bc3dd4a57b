// Stand-in for the framework's UserOnlineProvider (not available here): online users by token.
package com.walker.web;

public interface UserOnlineProvider {

	UserPrincipal<?> getUserPrincipal(String token);

	boolean cacheUserPrincipal(String token, UserPrincipal<?> userPrincipal);

	boolean cacheUserPrincipal(String token, UserPrincipal<?> userPrincipal, long expiredMinutes);

	boolean updateUserPrincipalTimeStamp(String token);

	boolean removeUserPrincipal(String token);
}
