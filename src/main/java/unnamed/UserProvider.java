/*
 * Declares a single method, getUser, that supplies a User2.
 */
package unnamed;

public interface UserProvider {
    User2 getUser();
}
