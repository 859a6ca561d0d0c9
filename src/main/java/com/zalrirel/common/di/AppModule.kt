/*
 * Hilt module that builds app-wide singletons: two Retrofit clients with Gson converters, each on
 * its own base URL, and the GeneralRepository backed by the first. A JVM system property can
 * override either base URL; otherwise the built-in default is used.
 */
package com.zalrirel.common.di

import com.zalrirel.common.common.Base64DecodingInterceptor
import com.zalrirel.common.data.remote.GeneralApiClient
import com.zalrirel.common.data.remote.InitApiClient
import com.zalrirel.common.data.repository.GeneralRepositoryImpl
import com.zalrirel.common.domain.respository.GeneralRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
	@Singleton
	@Provides
	fun provideGeneralApiClient() : GeneralApiClient{
		return Retrofit.Builder()
			 .baseUrl(System.getProperty("perseo.apiBaseUrl", "https://ws01.service.example/ws/v124/"))
			 .addConverterFactory(GsonConverterFactory.create())
			 .build()
			 .create(GeneralApiClient::class.java)
	}

	@Singleton
	@Provides
	fun getRetrofitInit() : InitApiClient{
		return Retrofit.Builder()
			 .baseUrl(System.getProperty("perseo.languagesBaseUrl", "https://static02.service.example/app/languages/v2/"))
			 .addConverterFactory(GsonConverterFactory.create())
			 .build()
			 .create(InitApiClient::class.java)
	}
	private fun getClient(): OkHttpClient {
		return OkHttpClient.Builder()
			 .addInterceptor(Base64DecodingInterceptor())
			 .build()
	}

	@Singleton
	@Provides
	fun provideGeneralRepository(api: GeneralApiClient) : GeneralRepository{
		return GeneralRepositoryImpl(api)
	}
}
