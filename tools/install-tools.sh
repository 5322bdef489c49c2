#!/usr/bin/env bash
# Installs the Debian tools the build needs (aapt, framework-res.apk, unzip) when they are missing.
set -euo pipefail
need=()
command -v aapt  >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v perl  >/dev/null || need+=(perl)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null
fi
