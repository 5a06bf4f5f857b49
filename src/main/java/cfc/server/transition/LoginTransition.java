/*
 * Declares the login transition: given a user name and password, it returns a CFCUser or throws
 * CFCException.
 */
package cfc.server.transition;

import cfc.common.CFCException;
import cfc.common.objects.CFCUser;

public interface LoginTransition extends TransitionBusiness
{
   public CFCUser login (String sUserName, String sPassword) throws CFCException;
}
