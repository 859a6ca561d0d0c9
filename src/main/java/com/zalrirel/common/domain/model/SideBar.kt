package com.zalrirel.common.domain.model

/**
 * The side bar part of the login look and feel; no field of it is read.
 */
class SideBar
