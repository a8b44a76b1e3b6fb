@rem Starts the administration server of the security product's domain (Windows)
@call "%~dp0set-wls-env.cmd"
@"%JAVA_HOME%\bin\java" %JAVA_OPTIONS% weblogic.Server
