/*
 * The five states a registration can be in, from a pending migration attempt to a failed
 * registration.
 */
package unnamed;

public enum RegistrationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR;
}
