package com.zalrirel.common.domain.model

/**
 * An onboarding step of the language file; no field of it is read.
 */
class Steps
