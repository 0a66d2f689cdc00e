/*
 * Provides static numeric helpers: bounded random ints and longs and random hex strings drawn from
 * one time-seeded Random, comma-grouped formatting through two shared DecimalFormat patterns, a
 * trial-division primality test, strict left-to-right evaluation of a +, -, *, / expression, a
 * Korean reading of a digit string and a 1-based bit test. evaluate combines the first two
 * operands, then recursiveCalculate folds each further operator and operand into the running
 * answer.
 */
package com.evbenix.wmsp.fw.util;

import java.text.DecimalFormat;
import java.util.Random;

public class NumberUtil
{
    // Shared by every thread; DecimalFormat is not thread safe, so each use locks the instance.
    private final static DecimalFormat oDF1 = new DecimalFormat();
    private final static DecimalFormat oDF2 = new DecimalFormat();

    /**
     * oDF1 prints whole numbers in comma groups with no fraction, so 1234567 becomes "1,234,567";
     * oDF2 always prints two decimals, so 0.5 becomes "0.50".
     */
    static
    {
        oDF1.applyPattern("#,###");
        oDF2.applyPattern("#,##0.00");
    }

    /**
     * Class cannot be instantiated, all methods are static..
     */
    private NumberUtil() {}

    /**
     * 주어진 범위(L ~ H) 내의 난수를 반환한다.
     * @param L 최소 값
     * @param H 최대 값
     * @return 최소, 최대값 범위 내의 값
     */
    public static int randInt(int L, int H) { return Math.abs(randomGenerator.nextInt()) % (H + 1 - L) + L; }
    /**
     * The random value's absolute value is reduced modulo the span H + 1 - L and shifted by L; for
     * L = 1 and H = 6 the span is 6, so a remainder of 0..5 becomes 1..6.
     */
    public static long randLong(long L, long H) { return Math.abs(randomGenerator.nextLong()) % (H + 1 - L) + L; }

    /**
     * 숫자를 천 단위 구분 기호가 들어간 문자열로 변환한다. <br>
     * 소수점이 있으면 소수 둘째 자리까지 표시하고, 변환할 수 없으면 "0" 을 반환한다.
     */
    public static String toNumberFormat(int s) { return toNumberFormat(String.valueOf(s)); }
    public static String toNumberFormat(long s) { return toNumberFormat(String.valueOf(s)); }
    public static String toNumberFormat(String s)
    {
        // null 일경우 Zero 반환
        if (s == null) return "0";
        // "," string 이 들어온 경우는 재거하고 들어온다.
        String s_ = StringUtil.replace(s, ",", ""); 
        try 
        {
            // A string with no decimal point is parsed as a long and printed with the integer
            // pattern; otherwise it is parsed as a double and printed with two decimals, so
            // "1234.5" gives "1,234.50". A parse failure such as "abc" lands in the catch and
            // gives "0".
            if(s_.indexOf(".") == -1) { synchronized(oDF1) { return oDF1.format(Long.parseLong(s_)); } }
            synchronized(oDF2) { return oDF2.format(Double.parseDouble(s_)); }
        }
        catch(Exception e) { return "0"; }
    }
    
    /**
     * 주어진 길이의 임의 16진수 문자열을 생성한다. <br>
     */
    private final static char[] numbersAndLetters = "0123456789abcdef".toCharArray();
    private final static Random randomGenerator = new Random(System.currentTimeMillis());
    public static final String randomHex(int length)
    {
        // A length below 1 gives an empty string; otherwise each character is picked on its own
        // from the 16 lowercase hex digits.
        if(length < 1) return "";
        char[] randBuffer = new char[length];
        for(int i = 0; i < randBuffer.length; i++) randBuffer[i] = numbersAndLetters[randomGenerator.nextInt(numbersAndLetters.length)];
        return new String(randBuffer); 
    }

    /**
     * 수치가 소수인지 판별한다.<br>
     * 
     * @param number 판별할 수
     */
    public static boolean isPrime(int number)
    {
        boolean isprim = false;
        int divisor = 0;
        int rest = 0;
        
        if (number > 1)
        {
            // Even numbers above 2 fail at once. 2 reaches the else branch, where its square root
            // of 1.41 is below the first divisor 3, so it stays prime. Odd numbers are tried
            // against 3, 5, 7 and so on up to their square root: 25 passes 3 and fails at 5.
            // Values below 2 stay false.
            if (number % 2 == 0 && number > 2) isprim = false;
            else
            {
                divisor = 3;
                double helpvar = Math.sqrt(number);
                isprim = true;
                while (divisor <= helpvar && isprim)
                {
                    rest = (number % divisor);
                    if (rest == 0) isprim = false;
                    else divisor += 2;
                }
            }
        }
        return isprim;
    }
    
    /**
     * 주어진 문자열의 사칙연산(+,-,*,/)을 왼쪽부터 차례로 계산하여 결과값을 구한다.<br>
     * 
     * @param mathString
     */
    public static double evaluate(String mathString)
    {
        // The first loop collects number1 until it meets an operator. A '-' at index 0 stays as a
        // sign, and a '-' after 'E' stays as an exponent sign, so "-1E-3+2" splits into -1E-3 and
        // 2. There is no precedence: "2+3*4" gives 5 here, then "*4" is passed on and the result
        // is 20.
        int index = 0;
        String number1 = "";
        String number2 = "";
        String operator_ = "";
        double answer = 0.0;
        while (true)
        {
            if (mathString.charAt(index) == '+')
            {
                operator_ = "+";
                break;
            }
            else if (mathString.charAt(index) == '-' && index != 0 &&  mathString.charAt(index-1) != 'E')
            {
                operator_ = "-";
                break;
            }
            else if (mathString.charAt(index) == '/')
            {
                operator_ = "/";
                break;
            }
            else if (mathString.charAt(index) == '*')
            {
                operator_ = "*";
                break;
            }
            else
            {
                number1 += mathString.charAt(index);
                int stringLength = mathString.length();
                if (index >= stringLength - 1) break;
                index ++;
            }
        }
        // If no operator was found, the first number is the result.
        if (operator_.equals("")) return Double.valueOf(number1).doubleValue();
        // This skips past the operator.
        mathString = mathString.substring(index + 1);
        index = 0;
        while (true)
        {
            if (mathString.charAt(index) == '+') break;
            else if (mathString.charAt(index) == '-' && index != 0 &&  mathString.charAt(index-1) != 'E')
                break;
            else if (mathString.charAt(index) == '/') break;
            else if (mathString.charAt(index) == '*') break;
            else
            {
                number2 += mathString.charAt(index);
                int stringLength = mathString.length();
                if (index >= stringLength -1) break;
                index++;
            }
        }

        double n1 = Double.valueOf(number1).doubleValue();
        double n2 = Double.valueOf(number2).doubleValue();
        if (operator_.equals("+")) answer = n1 + n2;
        else if (operator_.equals("-")) answer = n1 - n2;
        else if (operator_.equals("/")) answer = n1 / n2;
        else if (operator_.equals("*")) answer = n1 * n2;
        
        int stringLength = mathString.length();
        // When the scan stopped on the last character, the expression is done. Otherwise index
        // moves back to the operator that stopped the scan, and the rest of the string, starting
        // with that operator, is passed on.
        if (stringLength == ++index)  return answer;
        index --;
        mathString = mathString.substring(index);
        return recursiveCalculate(mathString, answer);
    }

    private static double recursiveCalculate(String mathString, double answer)
    {   
        int index = 0;
        String number2 = "";
        String operator_ = "";
        boolean negativeNumber = false;
        // The remainder always starts with an operator. When '-' follows it, that '-' is the
        // operand's sign, and negativeNumber lets exactly one such '-' into number2, so "*-4"
        // multiplies the answer by -4.
        if ((mathString.charAt(index) == '+' || mathString.charAt(index) == '-' || mathString.charAt(index) == '/' || mathString.charAt(index) == '*')  && mathString.charAt(index +1) == '-')  negativeNumber = true;
        while (true)
        {
            // From index 1 on, '+', '*', '/' or a '-' that is neither an exponent sign nor the
            // allowed sign ends the operand. The character at index 0 only sets operator_.
            if (mathString.charAt(index) == '+' && index != 0) break;
            else if (mathString.charAt(index) == '-' && index != 0) 
            {
                if (mathString.charAt(index - 1) == 'E')
                {
                    number2 += mathString.charAt(index);
                    index++;
                }
                else if (negativeNumber)
                {
                    negativeNumber = false;
                    number2 += mathString.charAt(index);
                    index++;
                }
                else break;
            }
            
            if ((mathString.charAt(index) == '/' && index !=0) || (mathString.charAt(index) == '*' && index !=0)) break;
            else if (mathString.charAt(index) == '+') operator_ = "+";
            else if (mathString.charAt(index) == '-' && index == 0) operator_ = "-";
            else if (mathString.charAt(index) == '/') operator_ = "/";
            else if (mathString.charAt(index) == '*') operator_ = "*";
            else number2 += mathString.charAt(index);
            
            int stringLength = mathString.length();
            if (index == stringLength - 1) break;
            index ++;
        }
        double n2 = Double.valueOf(number2).doubleValue();
        if (operator_.equals("+")) answer += n2;
        else if (operator_.equals("-")) answer -= n2;
        else if (operator_.equals("/")) answer = answer / n2;
        else if (operator_.equals("*")) answer = answer * n2;
        
        int stringLength = mathString.length();
        if (stringLength == ++index)  return answer;
        index --;
        mathString = mathString.substring(index);
        return recursiveCalculate(mathString, answer);
    }
    
    private final static String[] hanNumber = {"영","일","이","삼","사","오","육","칠","팔","구"};
    private final static String[] fourFour = {"일","만","억","조"};
    private final static String[] fourDigit = {"일","십","백","천"};
    public static String readNumber(long num) { return readNumber(num, " "); }
    public static String readNumber(long num, String delimiter) { return readNumber(String.valueOf(num), delimiter); } 
    public static String readNumber(int num) { return readNumber(num, " "); }
    public static String readNumber(int num, String delimiter) { return readNumber(String.valueOf(num), delimiter); } 
    public static String readNumber(String num) { return readNumber(num, " "); }
    public static String readNumber(String num, String delimiter)
    {
        int bPos = 0;
        int sPos = 0;
        int digit = 0;
        String szDigit = "";
        boolean is_start = false;
        boolean appendFF = false;
            
        int len = num.length();
        StringBuffer szHan = new StringBuffer();
        // Digits are read from the right. sPos is the place inside a four-digit group and bPos is
        // the group. Units go in before their digit and the text is reversed at the end, so
        // 1200000 reads "일백이십만" and 10005 reads "일만 오". A 1 is always spoken, as in 10 giving
        // "일십". A non-digit such as a minus sign makes Integer.parseInt throw
        // NumberFormatException.
        for(int i = (len - 1); i >= 0; i--)
        {
            szDigit = num.substring(i, i+1);
            digit = Integer.parseInt(szDigit);
            if(digit != 0)
            {
                // A group word goes in once, beside the group's lowest nonzero digit. It goes in
                // here when the group's lowest place is nonzero, or through appendFF when that
                // place was zero; in 1200000 the 만 sits beside the 2.
                if(bPos != 0 && sPos == 0) // 만,억 처리
                {
                    if(is_start) szHan.append(delimiter);
                    szHan.append(fourFour[bPos]);
                    appendFF = false;
                }
                
                if(bPos != 0 && appendFF) // 일만 처리
                {
                    if(is_start) szHan.append(delimiter);
                    szHan.append(fourFour[bPos]);
                    appendFF = false;
                }

                if(sPos != 0) szHan.append(fourDigit[sPos]); // 십,백,천 처리
                szHan.append(hanNumber[digit]); // 수 처리
                is_start = true;
            }
            else if(sPos == 0 && bPos != 0) appendFF = true;
            sPos++;
            if((sPos % 4) == 0)
            {
                sPos = 0;
                bPos++;
                // This test runs after the 16th digit, so only up to 15 digits can be read.
                if(bPos >= 4) return "(범위초과)";
            }
        }
        // An all-zero or empty string reads "영".
        if(!is_start) szHan.append(hanNumber[0]);
        return szHan.reverse().toString();
    }

    public static boolean hasBit(int value, int bit)
    {
        String s = Integer.toBinaryString(value);
        
        // bit counts from 1 at the least significant end. For 5 ("101"), bits 1 and 3 are true and
        // bit 2 is false. Bit 0, or a bit above the highest set bit, is false.
        if(bit == 0 || s.length() < bit) return false;
        if(s.charAt(s.length() - bit) == '1') return true;
        return false;
    }
}
