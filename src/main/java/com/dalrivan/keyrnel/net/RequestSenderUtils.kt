/*
 * Sends one HTTP request with HttpURLConnection and keeps the outcome in three readable
 * properties: status code, body text and any caught exception. Call sendRequest, then read them;
 * each call resets the content and exception, but responseCode keeps its previous value when a
 * failure comes before the status is read.
 */
package com.dalrivan.keyrnel.net

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

class RequestSenderUtils {

  var responseCode: Int = 0
      private set
  var responseContent: String? = null
      private set
  var occurredException: Exception? = null
      private set

  fun sendRequest(method: String?, url: String?, dataToSend: String, headersParam: List<HashMap<String, String>>) {

    if (method == null || url == null) {
      responseContent = null
      return
    }

    responseContent = ""
    var done = false
    var connection: HttpURLConnection? = null

    occurredException = null

    try {
      try {
        val urlToCall = URL(url)
        connection = urlToCall.openConnection() as HttpURLConnection
        connection!!.requestMethod = method

        for (header in headersParam) {
          // A header map is used only if it holds both the "header" and "value" keys; other maps
          // are skipped.
          if (header.containsKey("header") && header.containsKey("value")) {
            connection!!.setRequestProperty(header["header"], header["value"])
          }
        }

        // Any method other than GET sends dataToSend as a UTF-8 body.
        if (method != "GET") {

          connection!!.doOutput = true

          val toSend = dataToSend.toByteArray(Charset.forName("UTF-8"))

          val stream = connection!!.outputStream
          stream.write(toSend)
          stream.close()
        }

        done = true
      } catch (ex: Exception) {
        occurredException = ex
      }

      if (done && occurredException == null) {
        try {
          responseCode = connection!!.responseCode

          // Only status 200 reads the body, joining lines without separators; other codes leave
          // done true and responseContent empty.
          if (responseCode == 200) {
            val inputStream = InputStreamReader(connection.inputStream) as Reader
            val bufferedReader = BufferedReader(inputStream)

            var line: String? = null
            do {
              line = bufferedReader.readLine()
              if (line != null) {
                responseContent += line
              }
            } while (line != null)

            done = true
          }


        } catch (ex: Exception) {
          occurredException = ex
          done = false
        }

      }

      // done is false only after a caught exception, so failures give null content while
      // occurredException holds the cause.
      if (!done) {
        responseContent = null
      }
    } finally {
      if (connection != null) {
        connection!!.disconnect()
      }
    }
  }
}
