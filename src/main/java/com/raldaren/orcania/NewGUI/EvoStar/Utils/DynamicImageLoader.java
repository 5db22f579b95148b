/*
 * Downloads an image from a URL on a new background thread and hands it to a listener as a
 * TextureRegion. The bytes are decoded into a Pixmap off the render thread and copied into a
 * Pixmap with power-of-two sides. The Texture is then built on the render thread through
 * Gdx.app.postRunnable, and the listener is called there too. A download with zero usable bytes
 * ends in loadFailed instead.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.StreamUtils;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DynamicImageLoader
{
	TextureRegion loadedImage = null;

	public DynamicImageLoader(final String url, final ImageLoadListener listener)
	{

		Thread thread = new Thread(new ActionRunnable(new ActionTask()
		{
			// Returns the number of bytes stored in buffer, or 0 when the connection fails or the
			// image does not fit.
			private int download(byte[] buffer, String url)
			{
				InputStream in = null;
				int read = 0;
				try
				{
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoInput(true);
					connection.setDoOutput(false);
					connection.setUseCaches(true);
					connection.connect();

					in = connection.getInputStream();
					int totalRead = 0;
					// Reads until end of stream. Data beyond the 500 KB buffer cannot be stored:
					// a larger image is treated as a failed load.
					while (totalRead < buffer.length && (read = in.read(buffer, totalRead, buffer.length - totalRead)) != -1)
					{
						totalRead += read;
					}
					read = totalRead;
					// A full buffer is ambiguous, so one more byte is read: an image that ends
					// exactly at the 500 KB mark is kept, and anything longer gives 0.
					if (totalRead == buffer.length && in.read() != -1)
					{
						read = 0;
					}
				}
				catch (Exception e)
				{
					read = 0;
				}
				finally
				{
					StreamUtils.closeQuietly(in);
				}
				return read;
			}

			@Override
			public void run()
			{
				byte[] imageBuffer = new byte[500 * 1024];
				int readBytes = download(imageBuffer, url);
				if (readBytes != 0)
				{
					Pixmap pixmap = new Pixmap(imageBuffer, 0, readBytes);
					final int width = pixmap.getWidth();
					final int height = pixmap.getHeight();

					// Example: a 300x200 image is drawn into a 512x256 Pixmap at the top-left, and
					// the region below still covers only 300x200.
					final int potWidth = MathUtils.nextPowerOfTwo(pixmap.getWidth());
					final int potHeight = MathUtils.nextPowerOfTwo(pixmap.getHeight());

					Pixmap potPixmap = new Pixmap(potWidth, potHeight, pixmap.getFormat());
					potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());

					pixmap.dispose();

					final Pixmap fpm = potPixmap;
					Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
					{
						@Override
						public void run()
						{
							// Textures need the GL context, so they are created here on the render
							// thread; the region is also kept in loadedImage.
							loadedImage = new TextureRegion(new Texture(fpm), 0, 0, width, height);
							listener.imageLoaded(loadedImage);
						}
					}));
				}
				else
				{
					Gdx.app.postRunnable(new ActionRunnable(new ActionTask()
					{
						@Override
						public void run()
						{
							listener.loadFailed();
						}
					}));

				}
			}
		}));
		thread.start();
	}
}
