/*
 * Checked exception for the face-recognition flow that carries an int error code alongside the
 * usual message and cause, with the nested FaceErrorCodes interface gathering the int constants
 * meant for that code. Which fields get filled depends on the constructor. The three-argument form
 * sets the code and cause. The two-argument form sets the code and errorMessage. The message-only
 * and no-argument forms set neither.
 */
package com.sk.weichat.auth.exception;

public class FaceException extends Exception{

    private static final long serialVersionUID = 4612165403066357760L;
    private int errorCode;
    private String errorMessage;
    /**
     * Separate from the cause Throwable keeps. Only the three-argument constructor assigns it, and
     * getCause returns this field, so an exception built any other way reports a null cause.
     */
    private Throwable cause;

    public FaceException(int errorCode, String message, Throwable cause){
        // The message goes to Throwable only and errorMessage stays null here, so with this form
        // read the text through getMessage.
        super(message,cause);
        this.cause = cause;
        this.errorCode = errorCode;
    }

    public FaceException(int errorCode, String errorMessage){
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public FaceException(String message){
        super(message);
    }

    public FaceException(){
        super();
    }

    @Override
    public Throwable getCause(){
        return this.cause;
    }

    /**
     * Stays 0 when the message-only or no-argument constructor was used and setErrorCode was never
     * called.
     */
    public int getErrorCode(){
        return errorCode;
    }

    public void setErrorCode(int errorCode){
        this.errorCode = errorCode;
    }

    public String getErrorMessage(){
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage){
        this.errorMessage = errorMessage;
    }

    /**
     * 人脸识别相关错误码
     */
    public interface FaceErrorCodes {

        /**
         * Interface constants are implicitly public static final ints. Each name only echoes its
         * value, so what a code means comes from the code that raises or checks it.
         */
        int CODE_216100 = 216100;

        int CODE_216101 = 216101;

        int CODE_216102 = 216102;

        int CODE_216103 = 216103;

        int CODE_216110 = 216110;

        int CODE_216111 = 216111;

        int CODE_216200 = 216200;

        int CODE_216201 = 216201;

        int CODE_216202 = 216202;

        int CODE_216300 = 216300;

        int CODE_216400 = 216400;

        int CODE_216401 = 216401;

        int CODE_216500 = 216500;

        int CODE_216600 = 216600;

        int CODE_216601 = 216601;

        int CODE_216611 = 216611;

        int CODE_216613 = 216613;

        int CODE_216614 = 216614;

        int CODE_216615 = 216615;

        int CODE_216616 = 216616;

        int CODE_216617 = 216617;

        int CODE_216618 = 216618;

        int CODE_216630 = 216630;

        int CODE_216631 = 216631;

        int CODE_100 = 100;

        int CODE_101 = 101;

        int CODE_110 = 110;

        int CODE_10000 = 10000;

        int CODE_11000 = 11000;

        int CODE_4 = 4;

        /**
         * Same value as CODE_216200, so the two names compare equal and cannot both appear as case
         * labels in one switch.
         */
        int CODE_216200_ALIAS = 216200;

        int CODE_216633 = 216633;

        /**
         * Duplicates CODE_216630 in the same way.
         */
        int CODE_216630_ALIAS = 216630;

        int CODE_216634 = 216634;

        int CODE_282000 = 282000;

        int CODE_282100 = 282100;

        int CODE_282102 = 282102;

        int CODE_282112 = 282112;

        int CODE_283504 = 283504;

        int CODE_222361 = 222361;

        int CODE_282105 = 282105;

        int CODE_222350 = 222350;

        int CODE_222355 = 222355;

        int CODE_223120 = 223120;

        int CODE_222356 = 222356;

        int CODE_222351 = 222351;

        int CODE_222354 = 222354;

        int CODE_222360 = 222360;

        /**
         * The only negative value in the set.
         */
        int CODE_MINUS_1 = -1;

        int CODE_216015 = 216015;
    }
}
