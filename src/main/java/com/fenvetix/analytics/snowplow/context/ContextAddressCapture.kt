/*
 * Builds a Snowplow context entity that holds a person's name and postal address, tagged with the
 * address_capture Iglu schema. The constructor values are captured by the payloadBuilder lambda
 * and handed to the base class, which sends each one under a snake_case key.
 */
package com.fenvetix.analytics.snowplow.context

/**
 * The payload carries the key strings, not the parameter names: stateCode is sent as state_abbrev,
 * and isNew is added as a Boolean rather than a string. The empty list marks no attribute as
 * required.
 */
internal class ContextAddressCapture(firstName: String,
                                     lastName: String,
                                     address1: String,
                                     address2: String,
                                     city: String,
                                     state: String,
                                     stateCode: String,
                                     postalCode: String,
                                     postalZipPlus4: String,
                                     country: String,
                                     countryCode: String,
                                     isNew: Boolean) :
        SnowplowContext(ADDRESS_CAPTURE_SCHEMA,
                emptyList(),
                payloadBuilder = {
                    add("first_name", firstName)
                    add("last_name", lastName)
                    add("address1", address1)
                    add("address2", address2)
                    add("city", city)
                    add("state", state)
                    add("state_abbrev", stateCode)
                    add("postal_code", postalCode)
                    add("postal_zip_plus_4", postalZipPlus4)
                    add("country", country)
                    add("country_code", countryCode)
                    add("is_new", isNew)
                }) {
    companion object {
        /**
         * The version follows SchemaVer MODEL-REVISION-ADDITION, and it is interpolated into the
         * URI below. Bumping it means the payload keys must still fit the new schema.
         */
        private const val VERSION = "1-0-0"
        const val ADDRESS_CAPTURE_SCHEMA = "iglu:com.ehg-pp/address_capture/jsonschema/$VERSION"
    }
}
