package cfc.common.objects;

/**
 * the user that a LoginTransition returns<br>
 */
public class CFCUser {

}
