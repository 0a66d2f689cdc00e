/*
 * Copies, moves and removes files and creates directories, with a Windows or Unix subclass chosen
 * from the os.name property. The copyTo and moveTo overloads resolve paths to canonical form and
 * decide whether the destination names a file or a directory. They can create a missing directory,
 * and when overwrite is off they check for an existing target before handing the paths to the
 * abstract copy or move. Subclasses build a command array and pass it to act, which runs it as a
 * process and waits for it to finish. A nonzero exit status becomes an exception, which the
 * subclass turns into false.
 */
package com.evbenix.wmsp.pmws.common.helper;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * OS 별로 파일을 처리하기 위해 복사 , 이동, 삭제를 캡슐화한 클래스
 * 
 * FileCmdAction action = FileCmdAction.getCmdAction();
 * 로 생성하여 copyTo(), moveTo(), remove() 의 동작을 사용
 */

public abstract class FileCmdAction {
	
	/**
	 * An os.name containing "Win" or "win" selects the Windows commands, and every other system
	 * gets the Unix ones.
	 */
	public static FileCmdAction getCmdAction() {
		String osName = System.getProperty("os.name");
		
		if(osName.indexOf("Win") >= 0 || osName.indexOf("win") >= 0) {
			return new WinFileCmdAction();
		}
		else {
			return new UnixFileCmdAction();
		}
	}

	/**
	 * The shorter overloads default mkdir and then overwrite to false.
	 */
	public boolean copyTo(String src, String dest) {
		return copyTo(src, dest, false);
	}

	public boolean copyTo(String src, String dest, boolean mkdir) {
		return copyTo(src, dest, mkdir, false);
	}

	/**
	 * Returns true when the copy command ran and exited with status 0.
	 */
	public boolean copyTo(String src, String dest, boolean mkdir, boolean overwrite) {
		boolean rslt = false;
		
		// A null source, or one that cannot be canonicalized, yields null here, and the method
		// then returns false without running any command.
		String srcPath = getFullPath(src);
		String destPath = getFullPath(dest);
		
		boolean destIsDir = true;
		
		if(srcPath != null) {
			boolean existDestDir = false;
			
			File destDir = new File(destPath);
			String destFileName = "";
			
			// 마지막 구분자 뒤에 '.' 이 있으면 파일, 없으면 디렉토리로 판단
			
			if(destPath.lastIndexOf('.') > destPath.lastIndexOf(File.separator)) {
				// For /tmp/out/a.txt the last '.' (index 10) comes after the last separator (index
				// 8), so the destination counts as a file, while /tmp/out has no '.' (index -1)
				// and counts as a directory; a directory named v1.2 is therefore handled as a
				// file.
				destIsDir = false;
				
				// For a file destination only its parent directory has to exist, and existDestDir
				// ends true only if that parent already existed or mkdir was requested and mkdirs
				// succeeded.
				if(mkdir && !destDir.getParentFile().exists()) {
					existDestDir = destDir.getParentFile().mkdirs();
				}
				else if(mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.getParentFile().exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
			}
			else {
				destIsDir = true;
				
				// The same rule is applied to the destination directory itself rather than to its
				// parent.
				if(mkdir && !destDir.exists()) {
					existDestDir = destDir.mkdirs();
				}
				else if(mkdir && destDir.exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.exists()) {
					existDestDir = true;
				}
			}
			
			// If the directory is missing and was not created, no command runs and false is
			// returned.
			if(existDestDir) {
				//디렉토리 생성 성공 혹은 이미 디렉토리가 있는 경우
				//카피 처리해줍니다.
				
				if(srcPath.lastIndexOf("*") < 0 && destIsDir) {
					// The existence check applies only to a source without '*' copied into a
					// directory, where the target is the source's name inside that directory; a
					// wildcard source or a file destination skips the check and runs the command
					// directly.
					File chk = null;
					
					if(destIsDir) {
						chk = new File(destPath, new File(srcPath).getName());
					}
					else {
						chk = new File(destPath);
					}
					
					// Subclasses are always called with overwrite true, so this check is the only
					// place where a false overwrite flag takes effect.
					if(chk.exists() && !overwrite) {
						//대상이 있고 덮어씌우기 금지면 아무일도 없도록..
					}
					else {
						//대상이 없거나 덮어씌우기 충분함.
						rslt = copy(srcPath, destPath, true);
					}
				}
				else {
					//wildcard 처리 혹은 파일 지정 형태가 아니면 그냥 시켜놓고 본다.
					rslt = copy(srcPath, destPath, true);
				}
			}
		}
		
		return rslt;
	}

	/**
	 * Returns false for a null or nonexistent source, and here the existence check always runs,
	 * against the source's name inside a directory destination or against the destination path
	 * itself.
	 */
	public boolean copyTo(File src, String dest, boolean mkdir, boolean overwrite) {
		boolean rslt = false;
		
		if(src != null && src.exists()) {
			String destPath = getFullPath(dest);
			
			boolean existDestDir = false;
			
			boolean destIsDir = true;
			
			File destDir = new File(destPath);
			
			if(destPath.lastIndexOf('.') > destPath.lastIndexOf(File.separator)) {
				destIsDir = false;
				
				if(mkdir && !destDir.getParentFile().exists()) {
					existDestDir = destDir.getParentFile().mkdirs();
				}
				else if(mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.getParentFile().exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
			}
			else {
				destIsDir = true;
				
				if(mkdir && !destDir.exists()) {
					existDestDir = destDir.mkdirs();
				}
				else if(mkdir && destDir.exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.exists()) {
					existDestDir = true;
				}
			}
			
			if(existDestDir) {
				File chk = null;
				
				if(destIsDir) {
					chk = new File(destPath, src.getName());
				}
				else {
					chk = new File(destPath);
				}
				
				if(chk.exists() && !overwrite) {
					//대상이 있고 덮어씌우기 금지면 아무일도 없도록..
				}
				else {
					try {
						// getCanonicalPath can throw IOException, which is reported as false
						// rather than propagated.
						rslt = copy(src.getCanonicalPath(), destPath, true);
					} catch (Exception e) {
						rslt = false;
					}
				}
			}
		}
		
		return rslt;
	}

	/**
	 * 구체적인 파일을 복사
	 */
	protected abstract boolean copy(String src, String dest, boolean overwrite);

	public boolean moveTo(String src, String dest) {
		return moveTo(src, dest, false);
	}

	public boolean moveTo(String src, String dest, boolean mkdir) {
		return moveTo(src, dest, mkdir, false);
	}

	/**
	 * Mirrors the String copyTo step for step, including the directory decision and the wildcard
	 * and overwrite handling, but calls move.
	 */
	public boolean moveTo(String src, String dest, boolean mkdir, boolean overwrite) {
		boolean rslt = false;
		
		String srcPath = getFullPath(src);
		String destPath = getFullPath(dest);
		
		boolean destIsDir = true;
		
		if(srcPath != null) {
			boolean existDestDir = false;
			
			File destDir = new File(destPath);
			
			if(destPath.lastIndexOf('.') > destPath.lastIndexOf(File.separator)) {
				destIsDir = false;
				
				if(mkdir && !destDir.getParentFile().exists()) {
					existDestDir = destDir.getParentFile().mkdirs();
				}
				else if(mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.getParentFile().exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
			}
			else {
				destIsDir = true;
				
				if(mkdir && !destDir.exists()) {
					existDestDir = destDir.mkdirs();
				}
				else if(mkdir && destDir.exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.exists()) {
					existDestDir = true;
				}
			}
			
			if(existDestDir) {
				//디렉토리 생성 성공 혹은 이미 디렉토리가 있는 경우
				//무브 처리해줍니다.
				
				
				if(srcPath.lastIndexOf("*") < 0 && destIsDir) {
					File chk = null;
					
					if(destIsDir) {
						chk = new File(destPath, new File(srcPath).getName());
					}
					else {
						chk = new File(destPath);
					}
					
					if(chk.exists() && !overwrite) {
						//대상이 있고 덮어씌우기 금지면 아무일도 없도록..
					}
					else {
						//대상이 없거나 덮어씌우기 충분함.
						rslt = move(srcPath, destPath, true);
					}
				}
				else {
					//wildcard 처리 혹은 파일 지정 형태가 아니면 그냥 시켜놓고 본다.
					rslt = move(srcPath, destPath, true);
				}
			}
		}
		
		return rslt;
	}

	/**
	 * Mirrors the File copyTo and calls move, printing the stack trace when canonicalization or
	 * the move throws.
	 */
	public boolean moveTo(File src, String dest, boolean mkdir, boolean overwrite) {
		boolean rslt = false;
		
		if(src != null && src.exists()) {
			String destPath = getFullPath(dest);
			
			boolean existDestDir = false;
			
			boolean destIsDir = true;
			
			File destDir = new File(destPath);
			
			if(destPath.lastIndexOf('.') > destPath.lastIndexOf(File.separator)) {
				destIsDir = false;
							
				if(mkdir && !destDir.getParentFile().exists()) {
					existDestDir = destDir.getParentFile().mkdirs();
				}
				else if(mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.getParentFile().exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.getParentFile().exists()) {
					existDestDir = true;
				}
			}
			else {
				destIsDir = true;
				
				if(mkdir && !destDir.exists()) {
					existDestDir = destDir.mkdirs();
				}
				else if(mkdir && destDir.exists()) {
					existDestDir = true;
				}
				else if(!mkdir && !destDir.exists()) {
					existDestDir = false;
				}
				else if(!mkdir && destDir.exists()) {
					existDestDir = true;
				}
			}
			
			if(existDestDir) {
				File chk = null;
				
				if(destIsDir) {
					chk = new File(destPath, src.getName());
				}
				else {
					chk = new File(destPath);
				}
				
				if(chk.exists() && !overwrite) {
					//대상이 있고 덮어씌우기 금지면 아무일도 없도록..
				}
				else {
					try {
						rslt = move(src.getCanonicalPath(), destPath, true);
					} catch (Exception e) {
						e.printStackTrace();
						rslt = false;
					}
				}
			}
		}
		
		return rslt;
	}

	/**
	 * 구체적인 파일을 이동
	 */
	protected abstract boolean move(String src, String dest, boolean overwrite);

	public boolean remove(String filePath) {
		return remove(new File(filePath));
	}
	
	/**
	 * Deletes only an existing file, and returns false for null, for a missing file or when delete
	 * fails.
	 */
	public boolean remove(File file) {
		boolean rslt = false;
		
		if(file == null) {
			return rslt;
		}
		
		try {
			if (file.exists()) {
				rslt = file.delete();
			}
		} catch (Exception e) {
			rslt = false;
		}
		
		return rslt;
	}

	/**
	 * Passes a null parent, so the name is resolved on its own, relative to the working directory
	 * unless it is absolute.
	 */
	public boolean mkdir(String path) {
		return mkdir(null, path);
	}

	/**
	 * Returns true when the directory already exists or mkdirs creates it along with any missing
	 * parents; a null name, or a parent that exists but is not a directory, yields false through
	 * the caught exception.
	 */
	public boolean mkdir(String parent, String dirname) {
		boolean rslt = false;
		
		File dest = null;
		

		try {
			if(dirname == null) {
				throw new FileNotFoundException("The directory name to be created does not exist");
			}
			
			if(parent != null) {
				dest = new File(parent);
				
				if(dest.exists() && !dest.isDirectory()) {
					throw new Exception("Parent path is not directory!");
				}
			}
					
			// When no parent was given, dest is still null here, and the File(File, String)
			// constructor then resolves dirname by itself.
			dest = new File(dest, dirname);
			if(dest.exists()) {
				rslt = true;
			}
			else {
				rslt = dest.mkdirs();
			}
		} catch (Exception e) {
			rslt = false;
		}

		return rslt;
	}
	
	/**
	 * The array form passes each element to the process as a separate argument, so a path that
	 * contains spaces stays whole.
	 */
	protected void act(String[] cmd) throws Exception {
		if(cmd != null) {
			StringBuffer sb = new StringBuffer();
			
			for(int i = 0; i < cmd.length; i++) {
				sb.append(cmd[i] + " ");
			}
		}
		
		// The command is awaited: a nonzero exit status throws, so callers see a failed cp/mv.
		waitFor(Runtime.getRuntime().exec(cmd, null));
	}
	
	/**
	 * With a single string, Runtime.exec splits it on whitespace into the command and its
	 * arguments.
	 */
	protected void act(String cmd) throws Exception {
		waitFor(Runtime.getRuntime().exec(cmd, null));
	}

	/**
	 * Blocks until the process ends, and any exit status other than 0 becomes an exception
	 * carrying that status.
	 */
	private void waitFor(Process p) throws Exception {
		int exit = p.waitFor();
		if(exit != 0) {
			throw new Exception("Command failed with exit status " + exit);
		}
	}
	
	/**
	 * Splits the path at the last separator and rebuilds it through File so getCanonicalPath can
	 * resolve it. A bare name such as data.txt (separator index -1) is placed under "./", which
	 * gives data.txt in the working directory. Returns null for null input or when
	 * canonicalization throws.
	 */
	private String getFullPath(String path) {
		String rslt = null;
		
		if(path != null) {
			int pos = path.lastIndexOf(File.separator);
			String srcPathStr = null;
			String srcFileStr = null;
			
			if(pos >= 0) {
				srcPathStr = path.substring(0, pos);
				srcFileStr = path.substring(pos + 1);
			}
			else {
				srcPathStr = "." + File.separator;
				srcFileStr = path;
			}
			
			File srcDir = new File(srcPathStr, srcFileStr);
			
			try {
				rslt = srcDir.getCanonicalPath();
			} catch (Exception e) {
				rslt = null;
			}
		}
		
		return rslt;
	}


	// TEST
	public static void main(String[] args) {
		// Copies args[0] to args[1], creating directories as needed, and prints whether the copy
		// succeeded.
		FileCmdAction act = getCmdAction();
		System.out.println(act.copyTo(args[0], args[1], true));
	}
}
