/*
 * Shrinks an image file to fit within a width and height limit, keeping its aspect ratio, and
 * writes the result as a JPEG. The source path, destination path and both limits are held in
 * fields. They are set by the constructors, the setters or the argument-taking make overloads, all
 * of which end in the no-argument make. getThumnailHeightSize separately computes the proportional
 * height of an image for a given width.
 */
package com.evbenix.wmsp.pmws.common;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * <<Documentation>><br>
 *  원본 이미지 파일을 지정한 width, height 이내로 축소하여 JPG 이미지로 저장<br>
 *  width와 heightSize가 0,0 일 경우 원본 크기를 유지<br>
 * <<Contract>> <br>
 *  1) 입력이미지는 변환 가능한 이미지이어야 한다.<br>
 * <<Execution Methods>><br>
 *   한개의 원본이미지에 대해서 make() 호출하여 이미지 파일 생성.<br>
 */
public class Thumbnail {
	private String srcFileName;
	private String destFileName;
	/**
	 * Together with thumbnailWidth, a value of 0 for both limits keeps the original size.
	 */
	private int thumbnailWidth;
	private int thumbnailHeight;
	
	public Thumbnail() {
		
	}

	public Thumbnail(String srcFileName, String destFileName, int thumbnailSize) {
		this.srcFileName = srcFileName;
		this.destFileName = destFileName;
		this.thumbnailWidth = thumbnailSize;
		this.thumbnailHeight = thumbnailSize;
	}

	public Thumbnail(String srcFileName, String destFileName, int thumbnailWidth, int thumbnailHeight) {
		this.srcFileName = srcFileName;
		this.destFileName = destFileName;
		this.thumbnailWidth = thumbnailWidth;
		this.thumbnailHeight = thumbnailHeight;		
	}
	
	/**
	 * Checks the names, rejects BMP files, creates the destination directory, reads the image,
	 * chooses one scale factor and applies it, trims the result and writes it. It returns the
	 * boolean from ImageIO.write, which is false when no writer for the format is found.
	 */
	public boolean make()throws Exception {
		boolean makeResult = false; 
        String fileExt = null;
        File srcFile = null;
        File destDir = null;
        BufferedImage bufferedImage = null;
        AffineTransformOp affineTransformOp = null;
        BufferedImage scaledBufferedImage = null;
        int scaledWidth = 0;
        int scaledHeight = 0;
        int expectedWidth = 0;
        int expectedHeight = 0;
        
        double scale = -1;	
        
        if(srcFileName==null || destFileName ==null){
        	throw new Exception("NULL in file name");
        }
		
		// The extension is the text after the last dot; a name without a dot yields the whole
		// name.
		fileExt = srcFileName.substring(srcFileName.lastIndexOf(".")+1);
		
        if("BMP".equals(fileExt.toUpperCase())){
            throw new Exception("Unsupported file format. [" + fileExt + "]");
        }
        
        try{
            srcFile = new File(srcFileName);
            
            String sep = File.separator;
            // The directory is everything before the last File.separator in the destination path.
            // mkdirs creates any missing parent directories too.
            destDir = new File(destFileName.substring(0,destFileName.lastIndexOf(sep)));
            if(destDir == null || !destDir.exists()) destDir.mkdirs();
            
            bufferedImage = ImageIO.read(srcFile);
            int imageWidth = bufferedImage.getWidth();
            int imageHeight = bufferedImage.getHeight();
            
            // One factor is used for both axes, and an image already within the limits is never
            // enlarged. With limits of 200x200, an image of 150x400 gets 200/400 = 0.5 and becomes
            // 75x200.
            if(thumbnailWidth == 0 && thumbnailHeight == 0){
            	scale = 1;
            } else if(imageWidth == thumbnailWidth && imageHeight == thumbnailHeight) {
            	scale = 1;
            } else if (imageWidth <= thumbnailWidth && imageHeight <= thumbnailHeight) {
            	scale = 1;
            } else if (imageWidth > thumbnailWidth && imageHeight <= thumbnailHeight) {
            	scale = (double)thumbnailWidth / imageWidth;
            } else if (imageWidth <= thumbnailWidth && imageHeight > thumbnailHeight) {
            	scale = (double)thumbnailHeight / imageHeight;
            } else if ((int)(((double)imageWidth*thumbnailHeight) / imageHeight) <= thumbnailWidth) {
            	scale = (double)thumbnailHeight / imageHeight;
            } else {
            	scale = (double)thumbnailWidth / imageWidth;
            }
            
            // With null rendering hints, AffineTransformOp uses nearest-neighbour interpolation.
            affineTransformOp = new AffineTransformOp(AffineTransform.getScaleInstance(scale, scale), null);
            scaledBufferedImage = affineTransformOp.filter(bufferedImage, null);
            
            scaledWidth = scaledBufferedImage.getWidth();
            scaledHeight = scaledBufferedImage.getHeight();
            
            // Expected sizes are truncated: 801 * 0.25 = 200.25 gives 200.
            expectedWidth = (int)(imageWidth * scale);
            expectedHeight = (int)(imageHeight * scale);
            
            // trim the extra pixel the transform may add when rounding up
            if(scaledWidth > expectedWidth || scaledHeight > expectedHeight){
            	scaledBufferedImage = scaledBufferedImage.getSubimage(0, 0, expectedWidth, expectedHeight);
            } 
            
            // The image is written under the format name "JPG" regardless of the destination
            // file's extension.
            makeResult = ImageIO.write(scaledBufferedImage,"JPG",new File(destFileName));
        } catch(IOException e) {
            e.printStackTrace();
            throw e;
        }
		return makeResult;
	}

	/**
	 * These overloads overwrite the fields, so the new settings stay in place for any later make
	 * call.
	 */
	public boolean make(String srcFileName, String destFileName, int thumbnailSize)throws Exception {
		this.srcFileName = srcFileName;
		this.destFileName = destFileName;
		this.thumbnailWidth = thumbnailSize;
		this.thumbnailHeight = thumbnailSize;
		return make();
	}

	public boolean make(String srcFileName, String destFileName, int thumbnailWidth, int thumbnailHeight)throws Exception {
		this.srcFileName = srcFileName;
		this.destFileName = destFileName;
		this.thumbnailWidth = thumbnailWidth;
		this.thumbnailHeight = thumbnailHeight;
		return make();
	}

	public String getSrcFileName() {
		return srcFileName;
	}

	public void setSrcFileName(String srcFileName) {
		this.srcFileName = srcFileName;
	}

	public String getDestFileName() {
		return destFileName;
	}

	public void setDestFileName(String destFileName) {
		this.destFileName = destFileName;
	}

	public int getThumbnailWidth() {
		return thumbnailWidth;
	}

	public void setThumbnailWidth(int thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}

	public int getThumbnailHeight() {
		return thumbnailHeight;
	}

	public void setThumbnailHeight(int thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}
	
	/**
	 * Returns the height matching the given width at the image's aspect ratio, using integer
	 * division: an 800x600 image with width 200 gives 150. A read failure, an unreadable image or
	 * a zero image width all end in the catch and return 0.
	 */
	public int getThumnailHeightSize(int width, String srcPath){
		BufferedImage bufferedImage = null;
		try{
			File srcFile = new File(srcPath);
            bufferedImage = ImageIO.read(srcFile);
            int imageWidth = bufferedImage.getWidth();
            int imageHeight = bufferedImage.getHeight();
            return (imageHeight*width)/imageWidth;
		}catch(Exception e){
			return 0;
		}
	}
}
