package unnamed;

/**
 * Implementations expose an id, a URL and the source content.
 */
public interface MediaResource {
    ArtifactContent getSource();

    long getId();

    String getUrl();
}
