/*
 * Splits one command line into argument tokens. Runs of spaces or tabs separate tokens, and text
 * between double quotes becomes a single token with the quotes dropped and inner spaces kept. The
 * constructor does all parsing through add, then trims the array to the token count. Afterwards
 * hasNext, next and reset walk the tokens with a cursor, and toStringArray returns the same array.
 */
package com.evbenix.wmsp.fw.util;

/**
 * Command Line을 이용하여 process 수행시 command line 문자열을 각각의 token 단위로 분리하기 위한 용도
 * 사용법:
 * CommandLine command = new CommandLine(final String command); //command line token parse 후 배열로 만든다.
 * command.toStringArray() 
 *
 */
public class CommandLine {
	String s = null;
	int tokenCount = 0;
	/**
	 * Iteration cursor for next; the constructor's loop uses its own local idx, so this one starts
	 * at 0.
	 */
	int idx = 0;
	String args[]; 
	
	public CommandLine(final String line) {
		args = new String[10];
		s = line.trim();
	    String s1="";
	    int k1 = 0, k2 = 0;
	    int idx = 0;
	    char c = '\0';
	    boolean in = false;
	    
	    for(idx = 0; idx < s.length(); idx++) {
	      c = s.charAt(idx);
	      if( ( c == '"' ) && !in ) { 
	    	  k1 = idx+1; in = true;
	      } 
	      else if ( ( c == '"' ) && in ) { 
	    	  // Quoted text is added untrimmed, and an empty pair of quotes adds an empty token.
	    	  k2 = idx; in = false; add(s.substring(k1, k2)); k1 = idx + 1; 
	      } 
	      else if ( ( c != ' ' && c != '\t') || in ) { 
	    	  if ( idx+1 == s.length() ) { 
	    		  k2 = s.length(); s1 = ( s.substring( k1,k2 ) ).trim(); if ( s1.length() != 0 ) add(s1); k1 = idx; 
	    	  }
	      } 
	      else { 
	    	  // Consecutive blanks give an empty substring after trim, which is skipped.
	    	  k2 = idx; s1 = (s.substring(k1,k2)).trim(); if ( s1.length() != 0 ) { add(s1); } k1 = idx; 
	      }
	    }
	    // Shrinks the buffer so the length of toStringArray equals getCount; an empty line gives a
	    // zero-length array.
	    String tmp[] = args;
	    args = new String[tokenCount];
	    System.arraycopy(tmp, 0, args, 0, tokenCount);
	}

	private void add(final String s) {
		tokenCount++;
		// Doubles the buffer when the new count reaches its length, e.g. the 10th token grows 10
		// slots to 20 before being stored at index 9.
		if ( tokenCount >= args.length) {
			String tmp[] = args;
			args = new String[ args.length + args.length ];
			System.arraycopy(tmp, 0, args, 0, tmp.length);
		}
		args[tokenCount - 1] = s;
	}

	
	public String[] toStringArray() {
		return args;
	}
		
	public int getCount() {
		return tokenCount;
	}
	
	public boolean hasNext() {
		if (idx < tokenCount) return true;
		else return false;
		
	}
	/**
	 * Calling this past the last token throws ArrayIndexOutOfBoundsException; check hasNext first,
	 * or call reset to start over.
	 */
	public String next() {
		return args[idx++];
	}
	
	public void reset() { idx = 0; }
	
	public static void main(String[] args) {
		
		// the command line to split is the first argument; without one, a sample line
		final String s = args.length > 0 ? args[0] : "java  -S=localhost   -P=7077  -C \"java -S=203.0.113.24  -P=7088\"";
		System.out.println("[" + s + "]");
		CommandLine c = new CommandLine(s);
		System.out.println("======================================");
		while ( c.hasNext() ) {
			System.out.println(c.next());
		}
		System.out.println("======================================");
		System.out.println("count = " + c.getCount());
		System.out.println("======================================");
		System.out.println("count = " + c.toStringArray().length);
		System.out.println("======================================");
		final String argv[] = c.toStringArray();
		for (int i = 0; i < argv.length; i++) System.out.println(argv[i]);
		
	}

}
