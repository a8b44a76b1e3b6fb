#!/bin/sh
# Rebuilds the example patch jars of cache_dir/ from src/ (one directory per patch id) and content/
# (the content jars the patches carry). Run from any directory; needs the JDK's jar tool.
cd "$(dirname "$0")" || exit 1
rm -rf cache_dir && mkdir -p cache_dir
for c in content/*/; do
  n=$(basename "$c")
  for p in src/*/; do
    grep -q "$n.jar" "$p/patch-descriptor.xml" && mkdir -p "$p/jars" && jar cf "$p/jars/$n.jar" -C "$c" .
  done
done
for p in src/*/; do
  id=$(basename "$p")
  jar cf "cache_dir/$id.jar" -C "$p" .
done
rm -rf src/*/jars
cp src/patch-catalog.xml cache_dir/patch-catalog.xml
