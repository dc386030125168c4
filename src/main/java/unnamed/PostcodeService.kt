package unnamed

interface PostcodeService {

    /**
     * All three query values are non-null Strings, so every request carries each parameter.
     */
    @RequestPath("/")
    suspend fun lookupPostcode(
        @QueryParam("authCode")
        authCode: String,
        @QueryParam("rqType")
        requestType: String,
        @QueryParam("postcode")
        postcode: String
    ): ApiResponse<AddressDataUkPaf>
}
