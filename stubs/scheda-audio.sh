#!/bin/sh
# Sound-card stand-in: starts PulseAudio with a null sink on the socket that stubs/asound.conf
# names, unless it is already running there (packages pulseaudio and libasound2-plugins).
dir=/tmp/jcontestloghqb-pulse
pactl --server "unix:$dir/pulse.sock" info >/dev/null 2>&1 && exit 0
mkdir -p "$dir"
pulseaudio -n --daemonize=yes --exit-idle-time=-1 --load=module-null-sink \
	--load="module-native-protocol-unix socket=$dir/pulse.sock auth-anonymous=1" 2>/dev/null
