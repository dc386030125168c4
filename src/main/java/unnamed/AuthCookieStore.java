package unnamed;

/**
 * Where the sign-in cookies are kept between sessions: each one read back by name, all cleared on
 * logout.
 */
public interface AuthCookieStore {

    void clearAuthCookies();

    String getAuthCookieDefaultName();

    String getAuthCookieSsprac();

    String getAuthCookieBcssEnUs();

    String getAuthCookieBcEnGb();
}
