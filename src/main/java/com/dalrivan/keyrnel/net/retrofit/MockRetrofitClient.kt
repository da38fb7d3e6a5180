package com.dalrivan.keyrnel.net.retrofit

import android.content.Context
import com.dalrivan.keyrnel.helper.file.FileHelper
import retrofit.client.Client
import retrofit.client.Request
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import java.io.IOException

/**
 * Retrofit client that answers every request, after delay milliseconds, with the JSON asset
 * "<fileName>.json" (fileName is relative to the assets folder, e.g. "stats/tone_stats").
 * A missing asset fails the request like a network error.
 */
class MockRetrofitClient(private val context: Context?, private val fileName: String?, private val delay: Int) : Client {

  @Throws(IOException::class)
  override fun execute(request: Request): Response {
    Thread.sleep(delay.toLong())

    if (context == null || fileName == null) {
      throw IOException("No demo file to answer ${request.url}")
    }
    val json = try {
      FileHelper.getStringFromFile(context, "$fileName.json")
    } catch (e: Exception) {
      throw IOException("Cannot read demo file $fileName.json", e)
    }
    return Response(request.url, 200, "OK", emptyList(),
        TypedByteArray("application/json", json.toByteArray(Charsets.UTF_8)))
  }
}
