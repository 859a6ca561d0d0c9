/*
 * Empty final class that declares no fields, methods or constructors of its own.
 */
package com.zalrirel.jetpackperseotv.application;

public final class JetpackPerseoTV_ComponentTreeDeps {
}
