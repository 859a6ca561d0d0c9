package com.zalrirel.common.domain.model

/**
 * An entry of the login's watched contents; no field of it is read.
 */
class ShowedContent
