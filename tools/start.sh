#!/usr/bin/env bash
# Starts the app as the launcher does, under Robolectric, and prints its screen (see
# src/test/java/com/lg/vspace/AppStart.java). Usage:
#   tools/start.sh [Activity] [key=value ...] [--click=id,id] [--seconds=N] [--click-seconds=N] [--data=file.json] [--fresh]
#                  [--install=package,package] [--cloud=user]   (a --click entry id=text types text)
# Activity is a class name (MainActivity by default; com.lg.vspace. is added to a name not under com.,
# e.g. ui.launcher.LaunchActivity).
set -euo pipefail
cd "$(dirname "$0")/.."
activity=MainActivity extras=() props=()
for arg in "$@"; do
  case "$arg" in
    --click=*) props+=("-Dstart.click=${arg#--click=}") ;;
    --seconds=*) props+=("-Dstart.seconds=${arg#--seconds=}") ;;
    --click-seconds=*) props+=("-Dstart.click.seconds=${arg#--click-seconds=}") ;;
    --data=*) props+=("-Dstart.data=$(realpath "${arg#--data=}")") ;;
    --fresh) props+=("-Dstart.fresh=true") ;;
    --install=*) props+=("-Dstart.install=${arg#--install=}") ;;
    --cloud=*) props+=("-Dstart.cloud=${arg#--cloud=}") ;;
    *=*) extras+=("$arg") ;;
    *) activity=$arg ;;
  esac
done
bash tools/install-tools.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dstart.activity="$activity" -Dstart.extras="${extras[*]:-}" "${props[@]}" \
  -Dsurefire.useFile=false 2>&1 | grep -v '^\[INFO\|^\[WARN\|^\[Robolectric\|^lib-r.pl\|^android-prep\|WARNING: \|^$' || true
