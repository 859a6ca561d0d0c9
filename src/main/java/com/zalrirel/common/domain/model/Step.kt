package com.zalrirel.common.domain.model

/**
 * The profile creation step of an f_s reply; no field of it is read.
 */
class Step
