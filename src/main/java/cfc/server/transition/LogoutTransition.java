/*
 * Declares the logout transition, which takes no arguments and may throw CFCException.
 */
package cfc.server.transition;

import cfc.common.CFCException;

public interface LogoutTransition extends TransitionBusiness
{
  public void logout() throws CFCException;
}
