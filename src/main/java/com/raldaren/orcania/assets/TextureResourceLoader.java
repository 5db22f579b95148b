package com.raldaren.orcania.assets;

import com.b.a.a.b;
import com.b.a.a.d;
import com.b.a.a.e;
import com.b.a.a.f;
import com.b.a.a.h;
import com.b.a.ag;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.events.EventBus;

import java.util.HashMap;

public class TextureResourceLoader implements b
{
	/**
	 * Static maps are replaced by every constructor call, so the most recent loader's cache and
	 * base path apply to all instances.
	 */
	private static HashMap<String, Texture> textures;
	private static String basePath;
	private TextureRegion blankRegion = new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.Alpha)));
	private static HashMap<String, TextureRegion> regions;
	private static HashMap<String, f> models;

	@Override
	public d a(ag pAssetManager, String pKey)
	{
		d material = new d(pKey);
		return material;
	}

	@Override
	public f a(ag pAssetManager, String pKey, String pFileFormat)
	{
		f mesh = new f(pKey);

		TextureRegion region = blankRegion;
		mesh.a(region);

		mesh = new f(pKey);

		return mesh;
	}

	@Override
	public e b(ag pAssetManager, String pKey, String pFileFormat)
	{

		final String textureName = (basePath + pKey + ".png");

		// Loads each PNG only once per path; later keys with the same name reuse the cached
		// Texture.
		if (!textures.keySet().contains(textureName))
		{
			Texture newTexture = new Texture(textureName);
			textures.put(textureName, newTexture);
		}

		Texture texture = textures.get(textureName);

		// The filter is set on every call here, whereas c sets it only when the texture is first
		// loaded.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region spans the whole texture, from (0,0) to its full width and height.
		TextureRegion region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());

		e result = new e(pKey);
		result.a(region);

		return result;
	}

	@Override
	public h c(ag pAssetManager, String pKey, String pFileFormat)
	{

		// Same cache as b, so b and c share Texture objects for the same key.
		final String textureName = (basePath + pKey + ".png");

		if (!textures.keySet().contains(textureName))
		{
			Texture newTexture = new Texture(textureName);
			newTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textures.put(textureName, newTexture);
		}

		Texture texture = textures.get(textureName);

		TextureRegion region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());

		h result = new h(pKey);
		result.a(region);

		return result;
	}

	public TextureResourceLoader(String forBasePath, String name)
	{
		TextureResourceLoader.basePath = forBasePath;
		textures = new HashMap<String, Texture>();
		regions = new HashMap<String, TextureRegion>();
		models = new HashMap<String, f>();

		this.name = name;

		// Create a 1 by 1 alpha pixmap
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.Alpha);

		// Frees the 1x1 texture made by the field initializer before putting a new one in its
		// place.
		if ((this.blankRegion != null) && (this.blankRegion.getTexture() != null))
			this.blankRegion.getTexture().dispose();

		this.blankRegion = new TextureRegion(new Texture(pixmap));
		pixmap.dispose();

		// Registers with the event bus, which keeps a reference to this loader.
		EventBus.register(this);
	}

	private String name;
}
