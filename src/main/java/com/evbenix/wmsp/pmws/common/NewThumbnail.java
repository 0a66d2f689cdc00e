package com.evbenix.wmsp.pmws.common;

/**
 defalt 소스의 비율은 유지하고
 사용자가 지정한 크기로 이미지를 만듭니다.

 1. Source이미지의 비율과 width,height 가 결정됨
 2. 주어진 썸네일 width,height를 기준으로 비율이 결정됨
 3. 이를 기준으로 이미지를 resizing

 */

public class NewThumbnail
{
    //썸네일의 width좌표.
	int tw = 200;
    //썸네일의 height좌표.
	int th = 100;
    //이미지가 위치할 영역의 width
	int width = 200;
    //이미지가 위치할 영역의 height
	int height = 100;
    //썸네일 테두리 선유무
	boolean border = true;
    //썸네일 테두리 선의 코드값
	String bdColor = "#000000";
    //썸네일 배경색의 코드값
	String bgColor = "#ffffff";
    //이미지 선명도. 높을수록 선명, with mean_curvature.
	int sharpen = 150;
    //이미지의 퀄리티.(0.0~1.0)
    float quality = 0.95f;
    //썸네일 이미지가 align될 x좌표.
    int alignWidth = 0;
    //썸네일 이미지가 align될 y좌표.
    int alignHeight = 0;
    //이미지의 가로세로 비율
    double loadRatio = 1.0;
    //썸네일의 가로세로 비율
    double saveRatio = 1.0;
    //원본이미지 기준으로 썸네일로 변환될때의 비율. 원본 이미지에 곱해준다.
    double ratio = 1.0;


    //default constructor
	public NewThumbnail()
	{
	}

    // width보다 큰 이미지는 원본의 비율을 유지하면서 width에 맞게 이미지 생성
    // width보다 작은 이미지는 원본 크기대로 이미지 생성
    public boolean makeWidthFix(String srcFileName , String destFileName ,  int  thumbnailWidth )   throws  Exception  {
        // Height keeps the source aspect ratio; integer division truncates, so 640x480 scaled to
        // width 200 gives 150.
        int    thumbnailHeight = 0;
        int    orgHeight  = 0;                    //원본이미지의 높이
        int    orgWidth   = 0;                    //원본이미지의 넓이
        try {
        	 java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.File(srcFileName));

            orgHeight   =  image.getHeight( );  	   //원본이미지의 높이
            orgWidth    =  image.getWidth( );       //원본이미지의 넓이
            // A source width of 0 throws ArithmeticException, which is caught and reported as
            // false.
            thumbnailHeight = (orgHeight * thumbnailWidth) / orgWidth;
            return makeOriginal(srcFileName, destFileName, thumbnailWidth, thumbnailHeight);
        }
        catch  (Exception e) {
            System.err.println("NewThumbnail.makeWidthFix() error : "+ e.toString() );
            return false;
        }
    }

    // height보다 큰 이미지는 원본의 비율을 유지하면서 height에 맞게 이미지 생성
    // height보다 작은 이미지는 원본 크기대로 이미지 생성
    public boolean makeHeightFix(String srcFileName , String destFileName ,  int  thumbnailHeight )   throws  Exception  {
        int    thumbnailWidth  = 0;
        int    orgHeight  = 0;                    //원본이미지의 높이
        int    orgWidth   = 0;                    //원본이미지의 넓이
        try {
			 java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.File(srcFileName));

            orgHeight   = image.getHeight( );		//원본이미지의 높이
            orgWidth    = image.getWidth( );       	//원본이미지의 넓이
            // Example: 640x480 at height 120 gives width 160, truncated toward zero.
            thumbnailWidth = (orgWidth * thumbnailHeight) / orgHeight;
            return makeOriginal(srcFileName, destFileName, thumbnailWidth, thumbnailHeight);
        }
        catch  (Exception e) {
            System.err.println("NewThumbnail.makeHeightFix() error : "+ e.toString() );
            return false;
        }
    }

	// 입력된 크기대로 이미지 생성
	public boolean make( String srcFileName, String destFileName ,  int    thumbnailWidth , int   thumbnailHeight )   throws  Exception  {
        return NewImageResize.startResizeImage(srcFileName, destFileName, thumbnailWidth, thumbnailHeight);
	}

    //썸네일 만들기.
    //srcFileName : 원본 이미지파일 이름.
    //destFileName : 만들 썸네일의 이름.
    //thumbnailWidth : 썸네일의 width값.
    //thumbnailHeight : 썸네일의 height값.
    public boolean makeOriginal( String srcFileName, String destFileName,  int  thumbnailWidth,  int  thumbnailHeight )   throws  Exception {

      // These assignments overwrite the instance defaults on every call, so earlier settings never
      // apply here.
      tw = thumbnailWidth;
      th = thumbnailHeight;
      border = true;
      bdColor = "#000000";
      bgColor = "#ffffff";
      sharpen = 10;
      quality = 1;
    	try {
    		System.out.println("srcFileName:" + srcFileName + ", destFileName:" + destFileName );
            //load the filename into image,
            java.awt.image.BufferedImage im = javax.imageio.ImageIO.read(new java.io.File(srcFileName));
            // Compares the output box shape with the source shape to decide which side limits the
            // scale.
            saveRatio = (double) tw / (double) th;
            loadRatio = (double) im.getWidth() / (double) im.getHeight();
            //원래 이미지가 thumbnail을 만들 width,height보다 작다.
            if (tw > im.getWidth() && th > im.getHeight()) {
                //실제 들어갈 attach한 이미지. center align이 된 상태이다.
                ratio = 1.0;
                width = im.getWidth();
                height = im.getHeight();
                alignWidth = (tw - width) / 2;
                alignHeight = (th - height) /  2;
            }
            //원래 Source이미지의 width 또는 height가 썸네일보다 크거나 같다.
            else {
            //thumbnail의 가로세로 비율에 따라서 리사이징 및 씌우기.
                if (saveRatio < loadRatio) {
                    //원본이미지 기준으로 썸네일로 변환될때의 비율. 원본 이미지에 곱해준다.
                    ratio = (double) tw / (double) im.getWidth();
                    //이미지가 위치할 영역의 width
                    width = tw;
                    //이미지가 위치할 영역의 height
                    height = (int) (ratio * (double) im.getHeight());
                    //테두를 만들고 center align만 수정하면 된다.
                    alignWidth = 0;
                    // Wider source: fit to width; for 400x100 into 200x100, ratio 0.5 gives height
                    // 50 and alignHeight 25.
                    alignHeight = (th - height) /  2;
                }
                // Exact double equality; nearly equal ratios fall into one of the other branches.
                if (saveRatio == loadRatio) {
                    ratio = (double) tw / (double) im.getWidth();
                    width = (int) (ratio * (double) im.getWidth());
                    height = (int) (ratio * (double) im.getHeight());
                    alignWidth = 0;
                    alignHeight = 0;
                }
                if (saveRatio > loadRatio) {
                    ratio = (double) th / (double) im.getHeight();
                    width = (int) (ratio * (double) im.getWidth());
                    height = th;
                    // Taller source: fit to height and center horizontally.
                    alignWidth = (tw - width) /  2;
                    alignHeight = 0;
                }
            }//end else.

        //create destImgae. 썸네일 이미지 생성.
        //(x,y)를 측정하기 위하여
        java.awt.image.BufferedImage destImage = new java.awt.image.BufferedImage(
              tw, th,
              java.awt.image.BufferedImage.TYPE_INT_RGB);

        //set graphic object
        java.awt.Graphics2D destGd = (java.awt.Graphics2D) destImage.createGraphics();

        //set backGroundColor - 배경을 설정하여 align을 적용.
        destGd.setBackground(java.awt.Color.decode(bgColor));
        // Fills with the background so the margins left by centering show bgColor.
        destGd.clearRect(0, 0, tw, th);
        //mean_curvature, keep the contours
        float alpha, beta;
        float kData[] = new float[9];
        if (sharpen > 150) {
            // Kernel center alpha; with sharpen 10 this is 10/150, and each neighbor gets (1 -
            // alpha) / 8, so the weights add up to 1.
            alpha = (float) (sharpen - 125) / 25;
        } else {
            alpha = (float) sharpen / 150;
        }
        beta = (1 - alpha) / 8;
        for (int i = 0; i < 9; i++) kData[i] = beta;
        kData[4] = alpha;
        java.awt.image.Kernel k = new java.awt.image.Kernel(3, 3, kData);

        /* conv 명령으로 샤프닝(Sharpening) 처리 */
        java.awt.image.BufferedImage sharpenOp = new java.awt.image.ConvolveOp(k,
              java.awt.image.ConvolveOp.EDGE_NO_OP, null).filter(im, null);

        //// Rescale the sharpened image (scale, nearest neighbour)
        java.awt.image.BufferedImage scaleImage = new java.awt.image.AffineTransformOp(
              java.awt.geom.AffineTransform.getScaleInstance(ratio, ratio),
              java.awt.image.AffineTransformOp.TYPE_NEAREST_NEIGHBOR).filter(sharpenOp, null);
        //// draw on destImage
        java.awt.Graphics2D scaleGd = scaleImage.createGraphics();
        scaleGd.setBackground(java.awt.Color.decode(bgColor));
        // This outline is drawn with the current Graphics color, not bgColor; setBackground only
        // affects clearRect.
        scaleGd.drawRect(0, 0, scaleImage.getWidth() - 1,
                         scaleImage.getHeight() - 1);
        // write image
        destGd.setBackground(java.awt.Color.decode(bgColor));

        destGd.clearRect(0, 0, tw, th);
        // Drawing into width x height at the align offset makes the final fit independent of
        // rounding in the scale step.
        destGd.drawImage(scaleImage, alignWidth, alignHeight, width, height, null);

        if (border) {
            destGd.setColor(java.awt.Color.decode(bdColor));
            // Minus 1 keeps the border inside the tw x th canvas.
            destGd.drawRect(0, 0, tw - 1, th - 1);
        }
        javax.imageio.ImageWriter writer = (javax.imageio.ImageWriter)
              javax.imageio.ImageIO.getImageWritersByFormatName("jpeg").next();
        javax.imageio.ImageWriteParam encodeParam = writer.getDefaultWriteParam();
        encodeParam.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
        encodeParam.setCompressionQuality( (float) quality);

        // 만약 썸네일 이미지를 만들 폴더가 없다면 만들어준다.
        java.io.File imsiFile = new java.io.File((new java.io.File(destFileName)).getParent());
        // getParent is null for a bare file name, and the File constructor then throws
        // NullPointerException.
        if(!imsiFile.exists())          // 만들어야 할 폴더가 없는지 체크
            imsiFile.mkdirs();              // 만들 폴더가 없으면 폴더 생성
        java.io.FileOutputStream tmpFile = new java.io.FileOutputStream(destFileName);
        javax.imageio.stream.ImageOutputStream ios = javax.imageio.ImageIO.createImageOutputStream(tmpFile);
        try {
            writer.setOutput(ios);
            writer.write(null, new javax.imageio.IIOImage(destImage, null, null), encodeParam);
        } finally {
            ios.close();
            tmpFile.close();
            writer.dispose();
        }
        return true;

    }
      catch (Exception e) {
        System.err.println("NewThumbnail.makeOriginal() error : "+ e.toString() );
        return false;
      }
    }

    /* Command Line Tool */
    public static void main(String[] args) throws Exception {
        NewThumbnail app = new NewThumbnail();
        // Uses make, which calls NewImageResize, not makeOriginal.
        if (args.length >= 4)
            app.make(args[0], args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        else
            System.out.println("Argument is over 4 : e.g, java com.evbenix.wmsp.pmws.common.NewThumbnail /app1/test.jpg /app1/result.jpg, 200, 200");
    }

}//end class.
