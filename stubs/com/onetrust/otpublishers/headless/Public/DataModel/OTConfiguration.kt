// Stand-in for the OneTrust consent SDK's UI configuration, which no registry here serves: the stand-in
// SDK shows no consent UI, so there is nothing to configure.
package com.onetrust.otpublishers.headless.Public.DataModel

class OTConfiguration
