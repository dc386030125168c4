package unnamed

interface MediaApi {
    /**
     * videoId fills the {videoId} segment of the path.
     */
    @Endpoint("/v2/media/{videoId}")
    suspend fun fetchMedia(
        @PathParam("videoId") videoId: String,
    ): ApiResponse<ApiPlaylistResponse>
}
