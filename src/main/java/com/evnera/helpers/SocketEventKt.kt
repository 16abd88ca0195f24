package com.evnera.helpers
