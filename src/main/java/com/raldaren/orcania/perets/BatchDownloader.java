/*
 * Downloads a list of files over HTTP into local storage and tells one listener how far the whole
 * batch has got. download() sends one GET per name through the static downloadFile. Each request
 * streams its body into a local file named after the entry. When a file's bytes reach its
 * Content-Length, the request posts a MessageEvent carrying the file name on the main thread. The
 * registered instance then removes that name from the shared list and reports either a percentage
 * or completion. Per-file failures go straight to the listener's onFail.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.StreamUtils;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.MessageEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Downloads a list of files and reports progress and completion by counting MessageEvent
 * posts against the starting file count.
 */
public class BatchDownloader
{
    private String filesUrl;
    /**
     * Names still awaited. It shrinks as events arrive, and empty means every file was announced.
     * The constructor keeps the caller's list itself, so removals here change that list too.
     */
    private ArrayList<String> files;
    /**
     * Captured before any removal, so it stays the denominator for the progress share.
     */
    private int totalFiles;

    /**
     * Receives batch progress, batch completion and per-file failures. Completion and progress are
     * only reported when it is non-null.
     */
    IPeretsProgressListener<Void> listener;

    public BatchDownloader(String filesUrl, ArrayList<String> files, IPeretsProgressListener<Void> listener)
    {
        this.listener = listener;
        this.files = files;
        this.filesUrl = filesUrl;
        this.totalFiles = files.size();

        // Registered on the event bus so onFileDownloaded receives MessageEvent posts; it
        // is never unregistered here.
        EventBus.register(this);
    }

    /**
     * Any MessageEvent on the bus lands here. ArrayList.remove(Object) drops only the first equal
     * name, and a name not in the list leaves it unchanged. Even then a progress report follows.
     */
    @Subscribe
    public void onFileDownloaded(MessageEvent event)
    {
        files.remove(event.message);
        checkIfDownloadedAll();
    }

    /**
     * With the list empty it reports completion with a null payload. Otherwise it reports the
     * finished share as a percentage from 0 up to below 100.
     */
    private void checkIfDownloadedAll()
    {
        if (files.size() == 0)
        {
            Logger.logMessage("KK", "Finished downloading all images.");
            if (listener != null)
            {
                listener.onComplete(null);
            }
        }
        else
        {
            if (listener != null)
            {
                // This is the share done: with 6 files and 2 received, 4 remain and it
                // reports 100.0 * 2 / 6 = 33.3.
                listener.onProgressUpdate(100.0 * (totalFiles - files.size()) / totalFiles);
            }
        }
    }

    /**
     * Runs asynchronously through Gdx.net. The response is handled in the listener callbacks, so
     * this method returns before any bytes arrive.
     */
    private static void downloadFile(String url, final String fileName, final IPeretsProgressListener<Void> listener)
    {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        Gdx.net.sendHttpRequest(request,new Net.HttpResponseListener()
        {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse)
            {
                // The advertised body length is the denominator of percent, so the announce check
                // depends on this header matching the bytes actually sent.
                final long fileSize = Long.parseLong(httpResponse.getHeader("Content-Length"));
                int percent = 0;
                final InputStream inputStream = httpResponse.getResultAsStream();
                // write(false) opens the local file without appending, so an existing file of that
                // name is overwritten from the start.
                final OutputStream outputStream = Gdx.files.local(fileName).write(false);

                byte[] buffer = new byte[1024];
                int len;

                long readAmt = 0;

                try
                {
                    while((len = inputStream.read(buffer, 0, buffer.length)) != -1)
                    {
                        outputStream.write(buffer, 0, len);
                        readAmt += len;

                        // The cast truncates. For a 2500-byte file, after two 1024-byte reads
                        // readAmt is 2048, giving 81; after the final 452-byte read it is 2500,
                        // giving 100.
                        percent = (int)(((double)readAmt / (double)fileSize) * 100d);

                        // the whole file has been written, announce it
                        if (percent == 100)
                        {
                            // Runs at most once per file only if the percentage lands on exactly
                            // 100.
                            EventBus.postOnMainThread(new MessageEvent(fileName));
                        }
                    }
                }
                catch (IOException e)
                {
                    // A read or write error mid-stream reports a failure with a null error. The
                    // finally block still closes both streams.
                    Logger.logMessage("KK", "Internal Exception: " + fileName);
                    if (listener!=null) {
                        listener.onFail(null);
                    }
                }
                finally
                {
                    // Closed quietly so an error while closing is not thrown out of the callback.
                    StreamUtils.closeQuietly(outputStream);
                    StreamUtils.closeQuietly(inputStream);
                }
            }

            @Override
            public void failed(Throwable t)
            {
                // A request that could not complete is reported to the same onFail path as a
                // stream error.
                Logger.logMessage("KK","internal feiled: "+fileName);
                if (listener!=null) {
                    listener.onFail(null);
                }
            }

            @Override
            public void cancelled()
            {
                // Cancellation is treated exactly like a failure.
                Logger.logMessage("KK","internal cancelled: "+fileName);
                if (listener!=null) {
                    listener.onFail(null);
                }
            }
        });
    }


    /**
     * Each name is fetched from the assets base URL plus the name and saved locally under the bare
     * name. The wrapper forwards progress and failures to this instance's listener.
     */
    public void download()
    {
        for (String file : files) {
            downloadFile(PeretsApiConfig.getAssetsBaseUrl() + file, file,new IPeretsProgressListener<Void>() {
                @Override
                public void onProgressUpdate(Double progress) {
                    listener.onProgressUpdate(progress);
                }

                @Override
                public void onComplete(Void payload) {

                }

                @Override
                public void onFail(PeretsError err) {
                    listener.onFail(err);
                }
            });
        }
    }
}
