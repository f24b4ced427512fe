/*
 * Declares one multipart upload for reading an ID card, built through
 * ApiClientFactory.createFaceIdApi.
 */
package com.lx.bluecollar.net

import com.lx.bluecollar.bean.common.IDCardInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

/** Megvii's (Face++) ID-card recognition: one picture of a side, answered with what it reads. */
interface FaceIdApi {

    /**
     * "./" resolves to the base URL itself. Key, secret and legality go as named text parts, and
     * the image part carries its own name.
     */
    @Multipart
    @POST("./")
    fun ocrIdCard(@Part("api_key") apiKey: RequestBody, @Part("api_secret") apiSecret: RequestBody,
                  @Part image: MultipartBody.Part, @Part("legality") legality: RequestBody): Observable<IDCardInfo>
}
