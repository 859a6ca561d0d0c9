/*
 * Dagger injection entry point that fills the JetpackPerseoTV application's injected members.
 */
package com.zalrirel.jetpackperseotv.application;

public interface JetpackPerseoTV_GeneratedInjector {
  void injectJetpackPerseoTV(JetpackPerseoTV jetpackPerseoTV);
}
