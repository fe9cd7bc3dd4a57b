// Stand-in for the framework's UserPrincipal (not available here): the logged-in user.
package com.walker.web;

public interface UserPrincipal<T> {

	String getUserName();
}
