@echo off
rem Prints the settings of the installed Demo Product.
type "%~dp0..\config\demo.properties"
