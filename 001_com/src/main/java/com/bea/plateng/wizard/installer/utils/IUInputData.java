/*
 * Holds two strings, an original and its replacement, set and read through plain accessors; both
 * stay null until their setters run.
 */
package com.bea.plateng.wizard.installer.utils;

public class IUInputData {
        private String origString;
        private String newString;
        
        public void setOrigString(String inString){
            origString = inString;
        }
        
        public void setNewString(String inString){
            newString = inString;
        }
        
        public String getOrigString(){
            return origString;    
        }
        
        public String getNewString(){
            return newString;    
        }
}
