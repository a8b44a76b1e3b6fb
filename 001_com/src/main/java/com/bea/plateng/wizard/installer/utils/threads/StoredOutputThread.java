/*
 * Reads a stream line by line on its own thread and stores the collected text in the controller
 * proxy under the given namespace and variable. Every line read gets "\n" appended, so input
 * "a\nb" is stored as "a\nb\n".
 */
package com.bea.plateng.wizard.installer.utils.threads;

import com.bea.plateng.wizard.IControllerProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StoredOutputThread extends Thread {


    private InputStream _is;
    private IControllerProxy _proxy;
    private String _namespace, _var;


    public StoredOutputThread(InputStream is, String name, IControllerProxy proxy, String namespace, String var) {
        super(name);
        this._is = is;
        this._proxy = proxy;
        this._namespace = namespace;
        this._var = var;
    }


    public void run() {
        BufferedReader br = null;
        StringBuffer val = new StringBuffer("");
        try  {
            br = new BufferedReader(new InputStreamReader(_is));
            String input;
            val = new StringBuffer();

            while ((input = br.readLine()) != null)
                val.append(input + "\n");
        } catch (IOException ioe) {
        	// The finally block still runs after this return, so the text read before the
        	// IOException is stored.
        	return;
        } finally {
        	//here's where we put the value.
        	this._proxy.storeObject(_namespace, _var, val.toString());
        }
    }
}
