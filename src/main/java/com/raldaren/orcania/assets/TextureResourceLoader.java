/*
 * Creates Spine attachments for a skeleton: region attachments all get one shared 1×1 blank alpha
 * region, mesh attachments get a whole PNG loaded from a base path, and bounding boxes are created
 * with no texture. Loaded textures are kept in a static map keyed by file path, so a PNG used by
 * several meshes is read once. The base path and maps are static and reset by every constructor
 * call, so the latest instance decides where all instances load from.
 */
package com.raldaren.orcania.assets;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.events.EventBus;

import java.util.HashMap;

public class TextureResourceLoader implements AttachmentLoader
{
	private static HashMap<String, Texture> textures;
	private static String basePath;
	private TextureRegion blankRegion = new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.Alpha)));
	private static HashMap<String, TextureRegion> regions;
	private static HashMap<String, RegionAttachment> models;

	@Override
	public BoundingBoxAttachment newBoundingBoxAttachment(Skin pAssetManager, String pKey)
	{
		BoundingBoxAttachment material = new BoundingBoxAttachment(pKey);
		return material;
	}

	@Override
	public RegionAttachment newRegionAttachment(Skin pAssetManager, String pKey, String pFileFormat)
	{
		RegionAttachment mesh = new RegionAttachment(pKey);

		// Region attachments never load an image; they all point at the blank region owned by this
		// instance.
		TextureRegion region = blankRegion;
		mesh.setRegion(region);

		mesh = new RegionAttachment(pKey);
		mesh.setRegion(region);

		return mesh;
	}

	@Override
	public MeshAttachment newMeshAttachment(Skin pAssetManager, String pKey, String pFileFormat)
	{

		// With base path "data/orc/" and key "arm", the file read is "data/orc/arm.png".
		final String textureName = (basePath + pKey + ".png");

		if (!textures.keySet().contains(textureName))
		{
			Texture newTexture = new Texture(textureName);
			textures.put(textureName, newTexture);
		}

		Texture texture = textures.get(textureName);

		// The filter is set on every call, not only when the texture is first loaded.
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region spans the full texture, from (0, 0) to its width and height.
		TextureRegion region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());

		MeshAttachment result = new MeshAttachment(pKey);
		result.setRegion(region);

		return result;
	}

	@Override
	public PathAttachment newPathAttachment(Skin pAssetManager, String pKey)
	{
		return null;
	}

	/**
	 * All attachments of the skeleton's current skin, slot by slot.
	 */
	public static Array<Attachment> getSkinAttachments(Skeleton skeleton)
	{
		Array<Attachment> attachments = new Array<Attachment>();
		// The skeleton must have a skin set. Slots with no attachment in that skin add nothing.
		for (int slotIndex = 0; slotIndex < skeleton.getData().getSlots().size; slotIndex++)
			skeleton.getSkin().findAttachmentsForSlot(slotIndex, attachments);
		return attachments;
	}

	public TextureResourceLoader(String forBasePath, String name)
	{
		TextureResourceLoader.basePath = forBasePath;
		textures = new HashMap<String, Texture>();
		regions = new HashMap<String, TextureRegion>();
		models = new HashMap<String, RegionAttachment>();

		this.name = name;

		// Create a 1 by 1 alpha pixmap
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.Alpha);

		// The texture made by the field initializer is disposed before it is replaced. The pixmap
		// can be disposed once the Texture has been built from it.
		if ((this.blankRegion != null) && (this.blankRegion.getTexture() != null))
			this.blankRegion.getTexture().dispose();

		this.blankRegion = new TextureRegion(new Texture(pixmap));
		pixmap.dispose();

		EventBus.register(this);
	}

	private String name;
}
