/*
 * Posts form fields plus one file as a multipart request on its own thread and hands the outcome
 * to an UploadListener. Callers set the URL, params, file and listener, then call start(); run()
 * reads all four without null checks. An HTTP 200 passes the whole body as a string to onSuccess,
 * while any other status or an IOException calls onFailure.
 */
package com.ixvetor.rookie.app.remote;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class UploadThread extends Thread {

  private UploadListener listener;
  private String url;
  private File file;

  /**
   * Fixed-size list view over the array given to setParams, in the same order.
   */
  private List params;

  public final void setListener(UploadListener l) {
    listener = l;
  }

  public final void setFile(File f) {
    this.file = f;
  }

  public final void setUrl(String reqUrl) {
    this.url = reqUrl;
  }

  public final void setParams(NameValuePair[] p) {
    this.params = Arrays.asList(p);
  }

  @Override
  public final void run() {

    try {

      HttpClient httpclient = HttpTask.getHttpClient();

      HttpPost httpPost = new HttpPost(url);

      BasicHttpParams httpParams = new BasicHttpParams();
      HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
      HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");
      httpPost.setParams(httpParams);

      MultipartEntity entity =
          new MultipartEntity();

      // Each name/value pair becomes a text part; for example, job=uploadheaderimage becomes a
      // part named job.
      for (Object element : params) {
        entity.addPart(((NameValuePair) element).getName(), new StringBody(
            ((NameValuePair) element).getValue()));
      }

      // the file is sent as the "filename" part
      entity.addPart("filename", new FileBody(file));

      httpPost.setEntity(entity);

      HttpResponse response = httpclient.execute(httpPost);

      if (response.getStatusLine().getStatusCode() == 200) {

        InputStream inputstream = response.getEntity().getContent();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Copies the body one byte at a time until read() returns -1, and bos.toString() then
        // decodes it with the platform default charset.
        int result = inputstream.read();
        while (result != -1) {
          bos.write(result);
          result = inputstream.read();
        }

        listener.onSuccess(bos.toString());

      } else {

        listener.onFailure();
      }

      // Reached only when no exception was thrown.
      httpPost.abort();

    } catch (MalformedURLException e) {
      e.printStackTrace();
      listener.onFailure();
    } catch (IOException e) {
      e.printStackTrace();
      listener.onFailure();
    }
  }
}
