package com.fenvetix.service.abtest.model

/**
 * An exception for AbTest Welcome features.
 */
class AbTestWelcomeException(description: String) : Exception(description)
