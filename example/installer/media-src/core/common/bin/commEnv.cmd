@echo off
rem Common environment of the Demo Product; loads the patch environment (setPatchEnv.cmd).
if exist "%~dp0setPatchEnv.cmd" call "%~dp0setPatchEnv.cmd"
