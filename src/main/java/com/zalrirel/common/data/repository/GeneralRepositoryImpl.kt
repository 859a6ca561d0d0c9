/*
 * Implements GeneralRepository by forwarding each call, with sq, content and userAgent unchanged,
 * to a GeneralApiClient method and returning its GeneralResponse as is. Nothing here caches,
 * retries or catches anything, so any exception from the api call reaches the calling coroutine.
 * Several repository methods share one client method, so what the server does for them depends
 * only on the content string the caller builds.
 */
package com.zalrirel.common.data.repository

import com.zalrirel.common.data.remote.GeneralApiClient
import com.zalrirel.common.data.remote.dto.GeneralResponse
import com.zalrirel.common.domain.respository.GeneralRepository
import javax.inject.Inject

class GeneralRepositoryImpl @Inject constructor(
	private val api : GeneralApiClient
) : GeneralRepository  {
	override suspend fun login(sq: Int, content: String, userAgent: String): GeneralResponse
		 = api.login(sq, content, userAgent)

	override suspend fun getInitId(sq: Int, content: String, userAgent: String): GeneralResponse
		 = api.getInitId(sq, content, userAgent)

	/**
	 * Mobile counterpart of login, with its own client method.
	 */
	override suspend fun loginMobil(sq: Int, content: String, userAgent: String): GeneralResponse
		 = api.loginMobil(sq, content, userAgent)

	override suspend fun profile(sq: Int, content: String, userAgent: String): GeneralResponse
		 = api.profile(sq, content, userAgent)

	override suspend fun closeSession(sq: Int, content: String, userAgent: String): GeneralResponse
		 = api.closeSession(sq, content, userAgent)

	override suspend fun getGenres(sq: Int, content: String, userAgent: String): GeneralResponse
		 = api.getGenres(sq, content, userAgent)

	/**
	 * Goes through api.login rather than api.profile, so with the same arguments it sends the same
	 * request as login; only content can tell the two apart.
	 */
	override suspend fun loadProfile(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.login(sq, content, userAgent)

	override suspend fun setStatus(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.setStatus(sq, content, userAgent)

	override suspend fun live(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.live(sq, content, userAgent)

	/**
	 * getVod, getGenreList, vodPage and getMyList all go through api.vod, so the caller's content
	 * decides which data comes back.
	 */
	override suspend fun getVod(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.vod(sq, content, userAgent)

	override suspend fun getExtendedInfo(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.extendedInfo(sq, content, userAgent)

	/**
	 * Same api.vod call as getVod.
	 */
	override suspend fun getGenreList(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.vod(sq, content, userAgent)

	override suspend fun search(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.search(sq, content, userAgent)


	override suspend fun favorites(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.favorites(sq, content, userAgent)

	override suspend fun epg(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.epg(sq, content, userAgent)

	/**
	 * Mobile counterpart of epg, with its own client method.
	 */
	override suspend fun epgMobil(sq: Int, content: String, userAgent: String): GeneralResponse
	= api.epgMobil(sq, content, userAgent)

	/**
	 * Forwards to the client's settingsAccount method; the name differs, the arguments do not.
	 */
	override suspend fun initSettings(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.settingsAccount(sq, content, userAgent)

	/**
	 * Forwards to managePlayer.
	 */
	override suspend fun player(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.managePlayer(sq, content, userAgent)

	/**
	 * Same api.vod call as getVod.
	 */
	override suspend fun vodPage(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.vod(sq, content, userAgent)

	override suspend fun recording(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.recording(sq, content, userAgent)

	/**
	 * Same api.vod call as getVod.
	 */
	override suspend fun getMyList(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.vod(sq, content, userAgent)

	override suspend fun parentalControl(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.parentalControl(sq, content, userAgent)

	/**
	 * Mobile counterpart of parentalControl.
	 */
	override suspend fun parentalControlMobil(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.parentalControlMobil(sq, content, userAgent)

	override suspend fun recoverPass(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.recoverPass(sq, content, userAgent)

	override suspend fun newPassword(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.newPassword(sq, content, userAgent)

	override suspend fun updateVod(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.updateVod(sq, content, userAgent)

	override suspend fun channelOrder(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.channelOrder(sq, content, userAgent)

	override suspend fun manageChannelsProfiles(sq: Int,content: String, userAgent: String): GeneralResponse
	= api.manageChannelsProfiles(sq, content, userAgent)
}
