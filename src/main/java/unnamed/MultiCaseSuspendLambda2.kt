package unnamed

/** Submits the account status with the entry cached for [accountId], or none when there is no cache. */
internal suspend fun CreateAccountViewModel.submitCreateAccount(
    accountId: String,
) = setAccountStatusRequest.submit(
    addressId = cache?.findItem(accountId),
    source = AddressCaptureSource.CreateAccount,
)
