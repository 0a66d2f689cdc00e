/*
 * Carries out the copy and move steps on Unix-like systems by running cp or mv as a child process,
 * with source and destination as separate arguments, and returns true only when act sees exit
 * status 0.
 */
package com.evbenix.wmsp.pmws.common.helper;

public class UnixFileCmdAction extends FileCmdAction {
	protected UnixFileCmdAction() {
		
	}
	
	protected boolean copy(String src, String dest, boolean overwrite) {
		boolean rslt = false;
		
		String[] cmd = null;
		
		// The array has exactly one slot per argument (command, optional -f, source, destination),
		// so exec receives no null elements.
		if(overwrite) {
			cmd = new String[4];
		}
		else {
			cmd = new String[3];
		}
		
		int idx = 0;
		
		cmd[idx++] = "cp";
		
		if(overwrite) {
			cmd[idx++] = "-f";
		}
		
		cmd[idx++] = src;
		cmd[idx++] = dest;

		
		try {
			super.act(cmd);

			// act waits for cp and throws on a nonzero exit status.
			rslt = true;
		} catch (Exception e) {
			e.printStackTrace();
			rslt = false;
		}
		
		return rslt;
	}
	
	protected boolean move(String src, String dest, boolean overwrite) {
		boolean rslt = false;
		
		String[] cmd = null;
		
		if(overwrite) {
			cmd = new String[4];
		}
		else {
			cmd = new String[3];
		}
		
		int idx = 0;
		
		cmd[idx++] = "mv";
		
		if(overwrite) {
			cmd[idx++] = "-f";
		}
		
		cmd[idx++] = src;
		cmd[idx++] = dest;

		
		try {
			super.act(cmd);

			rslt = true;
		} catch (Exception e) {
			e.printStackTrace();
			rslt = false;
		}
		
		return rslt;
	}

	
	/**
	 * Runs move or copy from the command line, taking the operation, source and destination, then
	 * y for mkdir and y for overwrite; with fewer than five arguments it does nothing.
	 */
	public static void main(String[] args) {
		FileCmdAction act = new UnixFileCmdAction();
		
		if(args != null && args.length > 4) {
			boolean mkdir = false;
			boolean overwrite = false;
			
			if(args[3].equalsIgnoreCase("y")) {
				mkdir = true;
			}
			
			if(args[4].equalsIgnoreCase("y")) {
				overwrite = true;
			}
			
			if(args[0].equalsIgnoreCase("move")) {
				act.moveTo(args[1], args[2], mkdir, overwrite);
			}
			else if(args[0].equalsIgnoreCase("copy")) {
				act.copyTo(args[1], args[2], mkdir, overwrite);
			}	
		}
	}

}
