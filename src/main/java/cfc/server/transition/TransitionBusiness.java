package cfc.server.transition;

/**
 * TransitionBusiness is only a marker interface.
 */
public interface TransitionBusiness
 {
}
