#!/bin/sh
# Prints the settings of the installed Demo Product.
DIR=`dirname "$0"`
cat "$DIR/../config/demo.properties"
