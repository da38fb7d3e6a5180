/*
 * Loads a text file from the app's assets through the Context's AssetManager and returns its whole
 * content as one String, read line by line.
 */
package com.dalrivan.keyrnel.helper.file

import android.content.Context
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object FileHelper {
  private val TAG = FileHelper::class.java.simpleName

  @Throws(Exception::class)
  fun convertStreamToString(inputStream: InputStream): String {
    // InputStreamReader without a charset decodes with the platform default.
    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
    val stringBuilder = StringBuilder()
    var line = bufferedReader.readLine()

    while (line != null) {
      // Each line gets a newline appended, so "a\nb" without a final newline returns "a\nb\n", and
      // an empty file returns an empty string.
      stringBuilder.append(line).append("\n")
      line = bufferedReader.readLine()
    }
    bufferedReader.close()
    return stringBuilder.toString()
  }

  @Throws(Exception::class)
  fun getStringFromFile(context: Context, filePath: String): String {
    val ret: String
    val inputStream = context.resources.assets.open(filePath)
    ret = convertStreamToString(inputStream)
    //Make sure you close all streams.
    inputStream.close()
    return ret
  }
}
