@ECHO OFF
@REM Example domain start script for the start-script editor (Windows form).
SET DOMAIN_HOME=%~dp0..

SET CLASSPATH=%PATCH_CLASSPATH%;%BEA_HOME%\wlserver_10.3\server\lib\weblogic.jar
ECHO CLASSPATH=%CLASSPATH%
